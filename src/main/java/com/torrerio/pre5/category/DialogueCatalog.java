/*
 * Holds a fixed set of short English phrases and dialogues, grouped into twelve numbered units,
 * and hands out one unit's items on request. All the data sits in one static list. That list is
 * filled once, when the class is first initialized, and is then read by a linear filter.
 * entriesForUnit walks the list in order and copies the matching item references into a fresh
 * list, so each call sees whatever the shared list holds at that moment. The list is public and
 * mutable, so any change made to it elsewhere shows up in every later call.
 */
package com.torrerio.pre5.category;

import com.torrerio.pre5.records.EverydayEnglishContentItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every member is static, so callers reach the data through the class name and never need an
 * instance. Marking the class final stops subclassing, but it does not stop other code from
 * changing the catalog. The entries field is neither final nor wrapped in an unmodifiable view.
 * Reassigning it to another list, or adding, removing or replacing items in it, changes what
 * entriesForUnit returns on every later call from anywhere in the program. Code that needs a
 * stable copy should take its own snapshot of the list.
 */
public final class DialogueCatalog {

    /**
     * Built by copying Arrays.asList into a new ArrayList, so the list can grow and shrink; the
     * list from Arrays.asList alone is fixed-size and throws on add or remove. Each unit is one
     * block: a "title" item whose third argument is the unit heading, then its "ROW" items. The id
     * "title" repeats in every block, so ids are not unique across the catalog, and code that
     * needs one unit's heading has to match on both the id and the unit. Within a block the title
     * must come first, because entriesForUnit keeps list order and callers get the heading at
     * index 0 only when it is listed first. The int argument repeats the block's unit number. Keep
     * it equal to the number in the ids and the // Unit marker, since filtering goes by the item's
     * level field and never reads the id text. Row text puts a speaker tag and a tab before each
     * turn, as in "A:\t...", and separates turns with "\n". Some rows are a single phrase or a
     * phone number with no speaker tag. There are 12 units and 138 items in all.
     */
    public static ArrayList<EverydayEnglishContentItem> entries = new ArrayList<>(Arrays.asList(
            // Unit 01
            new EverydayEnglishContentItem("title", 1, "Social expressions", "title"),
            new EverydayEnglishContentItem("eday_english_unit01_01", 1, "A:\tGood morning!\nB:\tGood morning! Lovely day again.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_02", 1, "A:\tSee you tomorrow!\nB:\tYeah! About nine, in the coffee bar.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_03", 1, "A:\tHow do you do?\nB:\tHow do you do? Pleased to meet you.\nA:\tPleased to meet you too.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_04", 1, "A:\tThank you very much indeed.\nB:\tDon’t mention it. My pleasure.\nA:\tIt was so kind of you!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_05", 1, "A:\tI’m sorry. I can’t come tonight.\nB:\tNever mind. Perhaps another time.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_06", 1, "A:\tCan you help me with this exercise?\nB:\tOf course. What’s the problem?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_07", 1, "A:\tBye!\nB:\tBye! See you later!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_08", 1, "A:\tBye! Have a good weekend.\nB:\tThanks! Same to you.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_09", 1, "A:\tSorry I’m late.\nB:\tIt doesn’t matter. You’re here now.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit01_10", 1, "A:\tCheers!\nB:\tCheers! Here’s to your new job!", "ROW"),

            //Unit 02
            new EverydayEnglishContentItem("title", 2, "Making conversation", "title"),
            new EverydayEnglishContentItem("eday_english_unit02_01", 2, "A:\tWhat a lovely day it is today!\nB:\tYes, beautiful, isn’t it? Much nicer than yesterday.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit02_02", 2, "A:\tAre you having a good time in London?\nB:\tYes, I am. It’s a very interesting city. There’s so much to do. I love the shops.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit02_03", 2, "A:\tHave a good weekend!\nB:\tThanks. Same to you. Are you doing anything interesting?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit02_04", 2, "A:\tDid you have a nice weekend?\nB:\tYes, I did. It was really good. I saw some old friends. What did you do?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit02_05", 2, "A:\tWhat are you doing tonight?\nB:\tNothing special. Just at home. What about you?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit02_06", 2, "A:\tHow’s your mother these days?\nB:\tShe’s OK, thanks. She’s feeling a lot better. Thank you for asking.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit02_07", 2, "A:\tDid you watch the football last night?\nB:\tNo, I didn’t. I missed it. Was it a good game?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit02_08", 2, "A:\tI like your shoes.\nB:\tThank you. They’re new. I got them last week in the sales. They’re nice, aren’t they?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit02_09", 2, "A:\tIf you have a problem, just ask me.\nB:\tThank you very much. That’s very kind of you. I will.", "ROW"),

            //Unit 03
            new EverydayEnglishContentItem("title", 3, "Saying when", "title"),
            new EverydayEnglishContentItem("eday_english_unit03_01", 3, "A:\tWhat’s the date today?\nB:\tMarch the eighteenth. Tomorrow’s the nineteenth. The day after tomorrow’s the twentieth.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_02", 3, "A:\tWhen’s your birthday? \nB:\tNovember the eighth.\nA:\tOooh! That’s next week.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_03", 3, "A:\tWhat’s your date of birth?\nB:\t12-9-87.\nA:\tSorry? What was that?\nB:\tThe twelfth of the ninth, eighty-seven.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_04", 3, "A:\tWhat year were you born?\nB:\t1982.\nA:\tOh! You're the same age as me!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_05", 3, "the third of February / February the third", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_06", 3, "the twelfth of July / July the twelfth", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_07", 3, "the twenty-fifth of December / December the twenty-fifth", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_08", 3, "the first of May / May the first", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_09", 3, "the sixteenth of August / August the sixteenth", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_10", 3, "the thirty-first of October / October the thirty-first", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_11", 3, "A:\tWhen did man first land on the moon?\nB:\tOn July the twentieth, 1969.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_12", 3, "A:\tWhen’s your wedding anniversary?\nB:\tNovember the eighth.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_13", 3, "A:\tWhen did the Berlin Wall come down?\nB:\tThe ninth of November, 1989.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_14", 3, "A:\tWhen was your son born?\nB:\tJuly the twenty-first, 2010.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit03_15", 3, "A:\tWhat’s the expiry date on your credit card?\nB:\t06 18.", "ROW"),

            //Unit 04
            new EverydayEnglishContentItem("title", 4, "Can you come for dinner?", "title"),
            new EverydayEnglishContentItem("eday_english_unit04_01", 4, "A:\tWould you like some more rice?\nB:\tNo, thanks. But could I have another piece of bread?\nA:\tOf course. Do you want white or brown?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit04_02", 4, "A:\tCould you pass the salt, please?\nB:\tYes, of course. Do you want the pepper, too?\nA:\tNo, thanks. Just the salt.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit04_03", 4, "A:\tCan I have some water, please?\nB:\tDo you want still or sparkling?\nA:\tJust a glass of tap water is fine, thank you.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit04_04", 4, "A:\tPlease help yourselves to the dessert.\nB:\tWe will. It looks fantastic. Did you make it yourself?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit04_05", 4, "A:\tWould anybody like some more ice cream?\nB:\tNo, but I’d love some more fruit. Is there any left?\nA:\tA bit. It’s all yours.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit04_06", 4, "A:\tHow would you like your coffee?\nB:\tBlack, no sugar.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit04_07", 4, "A:\tThis is delicious! Would you mind giving me the recipe?\nB:\tNot at all. I got it online. I’ll give you the website.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit04_08", 4, "A:\tDo you want some help with the washing up?\nB:\tNo, of course not. You’re our guests!", "ROW"),

            //Unit 05
            new EverydayEnglishContentItem("title", 5, "Expressing doubt and certainty", "title"),
            new EverydayEnglishContentItem("eday_english_unit05_01", 5, "A:\tDo you think Tom will pass his exams?\nB:\tI doubt it. He’s fed up with school.\nC:\tI know. He has no chance at all. He wants to leave and get a job.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit05_02", 5, "A:\tDoes Martin earn a lot of money?\nB:\tYes, absolutely. He earns a fortune.\nC:\tMmm ... I’m not sure. He wants to change his job.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit05_03", 5, "A:\tAre England going to win the World Cup?\nB:\tThey might do. Anything’s possible, but I think it’s very unlikely.\nA:\tAbsolutely! I don’t think they have a chance.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit05_04", 5, "A:\tKelly’s job is really stressful, isn’t it?\nB:\tAbsolutely. She’s a paramedic.\nA:\tIs she having a holiday soon?\nB:\tI think so. She says she might go to Spain.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit05_05", 5, "A:\tIs it Rob’s birthday next week?\nB:\tYes, definitely. It’s on the 21st.\nA:\tSo he’s a Capricorn?\nB:\tNo, I don’t think so. I think he’s an Aquarius.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit05_06", 5, "A:\tDo you think Anita and Paul are in love?\nB:\tDefinitely. They’re going to get married next June in Hawaii.\nA:\tHawaii! Are you going to the wedding?\nB:\tNo chance. I can’t afford it.", "ROW"),

            //Unit 06
            new EverydayEnglishContentItem("title", 6, "What's on?", "title"),
            new EverydayEnglishContentItem("eday_english_unit06_01", 6, "A:\tWhat shall we do today?\nB:\tI’m not sure. How about going to the cinema?\nA:\tMmm ... I don’t really feel like seeing a film.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit06_02", 6, "A:\tOK. Would you like to go to an exhibition?\nB:\tThat sounds interesting! What’s on?\nA:\tWell, there’s a Van Gogh exhibition.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit06_03", 6, "A:\tIs it any good?\nB:\tI think it looks really good!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit06_04", 6, "A:\tWhere is it on?\nB:\tIt’s on at the Royal Academy.\nA:\tWhat’s the nearest underground?\nB:\tPiccadilly Circus.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit06_05", 6, "A:\tHow much is it?\nB:\tIt’s £12 and £8 for students.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit06_06", 6, "A:\tWhat time is it open?\nB:\tErm ... from ten till six.\nA:\tRight! Good idea! Let’s go!", "ROW"),

            //Unit 07
            new EverydayEnglishContentItem("title", 7, "Agree with me!", "title"),
            new EverydayEnglishContentItem("eday_english_unit07_01", 7, "A:\tIt’s a lovely day, isn’t it?\nB:\tYes, it is! Beautiful!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_02", 7, "A:\tOur cat isn’t very big, is she?\nB:\tNo, she isn’t. She’s just a kitten.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_03", 7, "A:\tWe had such a good holiday, didn’t we?\nB:\tWe did. We had a great time.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_04", 7, "A:\tThe baby looks just like her mother, doesn’t she?\nB:\tUh huh. Same blue eyes, same nose.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_05", 7, "A:\tIt was a great party last night, wasn’t it?\nB:\tYes, it was. I really enjoyed it.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_06", 7, "A:\tDave knows everything about computers, doesn’t he?\nB:\t Yes, he does. He can fix them and program them.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_07", 7, "A:\tYou went to school with my brother, didn’t you?\nB:\tYes, I did. We were really good friends.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_08", 7, "A:\tLearning a language isn’t easy, is it?\nB:\tNo, it isn’t. It needs a lot of practice and patience.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_09", 7, "A:\tOur English has improved a lot, hasn’t it?\nB:\tYes, it has. We’re all much better now.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit07_10", 7, "A:\tWe haven’t had a break for ages, have we?\nB:\tNo, we haven’t. It’s time for one right now.", "ROW"),
            
            //Unit 08
            new EverydayEnglishContentItem("title", 8, "At the doctor's", "title"),
            new EverydayEnglishContentItem("eday_english_unit08_01", 8, "A:\tI can’t stop coughing and blowing my nose.\nB:\tYou’ve got a cold.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_02", 8, "A:\tI’ve got a fever and my whole body aches.\nB:\tYou’ve got flu.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_03", 8, "A:\tIt hurts when I walk on it.\nB:\tYou’ve got a twisted ankle.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_04", 8, "A:\tI keep going to the toilet.\nB:\tYou’ve got diarrhoea.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_05", 8, "A:\tMy glands are swollen and it hurts when I swallow.\nB:\tYou’ve got a sore throat.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_06", 8, "A:\tI keep being sick and I’ve got terrible diarrhoea.\nB:\tYou’ve got food poisoning.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_07", 8, "A:\tI start sneezing and itching when I’m near a cat.\nB:\tYou’ve got an allergy.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_08", 8, "A:\tWhat seems to be the problem?\nB:\tWell, I haven’t felt well for a few days. I’ve had a bad headache and now I’ve got a                  sore throat.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_09", 8, "A:\tAny sickness or diarrhoea?\nB:\tWell, I haven’t been sick.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_10", 8, "A:\tDo you feel hot?\nB:\tYes, especially at night. I feel hot and I start coughing when I lie down.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_11", 8, "A:\tOK, I’ll just take your temperature. And let me see your throat.\nB:\tCan you see anything?\nA:\tYes, your throat looks very red. Does this hurt?\nB:\tOuch!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit08_12", 8, "A:\tAnd your glands are swollen. You just have a bit of an infection. You need antibiotics.Are you allergic to penicillin?\nB:\tNo, I’m not.", "ROW"),
            
            //Unit 09
            new EverydayEnglishContentItem("title", 9, "Exclamations with 'so' and 'such'", "title"),
            new EverydayEnglishContentItem("eday_english_unit09_01", 9, "I was so surprised!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_02", 9, "It was such a shock!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_03", 9, "It was such an awful day!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_04", 9, "You have such crazy ideas!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_05", 9, "We had such terrible weather!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_06", 9, "There were so many problems!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_07", 9, "I’ve got so much work!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_08", 9, "That was such a good book! You must read it!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_09", 9, "The film was so scary that I couldn’t watch it!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_10", 9, "Jane and Peter are such nice people! But their children are so badly behaved!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_11", 9, "There were so many people at the party! I didn’t manage to talk to everyone.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_12", 9, "They made such a mess! I’m glad I didn’t have to tidy up.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_13", 9, "I’ve spent so much money this week! I haven’t got a penny left!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit09_14", 9, "I’ve had such an awful day! I need a drink to cheer me up!", "ROW"),
            
            //Unit 10
            new EverydayEnglishContentItem("title", 10, "On the phone", "title"),
            new EverydayEnglishContentItem("eday_english_unit10_01", 10, "07700 900 333", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_02", 10, "0049 021 37474", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_03", 10, "0115 496 0499", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_04", 10, "0800 142 2466", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_05", 10, "A:\tSorry Brian, you’re breaking up. I couldn’t hear that.\nB:\tI know, Adam. It’s not a good line.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_06", 10, "A:\tI’m calling because I can’t make it on Thursday. Are you free on Friday?\nB:\tFriday? I’m not sure. Can I get back to you?\nA:\tSure. That’s fine. Text me. Speak later!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_07", 10, "A:\tHello, Carol, it’s Adam. I’m trying to get hold of Brian.\nB:\tI’m afraid he’s not in. Have you tried his mobile?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_08", 10, "A:\tCan you give him a message?\nB:\tOf course.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_09", 10, "A:\tI’m afraid Brian's line’s busy. Would you like to hold?\nB:\tYes, please.\nA:\tIt’s ringing for you now.\nB:\tThank you.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_10", 10, "A:\tHello. Brian Doyle’s office. Flora speaking.\nB:\tThis is Emma Smith from Digby and Moss Associates.\nA:\tOh, good morning Ms Smith. I’ll put you through immediately.\n", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_11", 10, "A:\tCan I speak to Brian, please?\nB:\tI’m afraid he has someone with him at the moment. Is it urgent?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit10_12", 10, "A:\tJust tell him Carol rang and I’ll see him this evening.\nB:\tWill do.", "ROW"),

            //Unit 11
            new EverydayEnglishContentItem("title", 11, "Good news, bad news", "title"),
            new EverydayEnglishContentItem("eday_english_unit11_01", 11, "A:\tMy wife had a baby last night.\nB:\tCongratulations! Was it a boy or girl?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit11_02", 11, "A:\tHow much did he weigh?\nB:\t4.1 kilos.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit11_03", 11, "A:\tHow are mother and baby doing?\nB:\tThey’re fine.\nA:\tThat’s wonderful. Give her my love when you see her.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit11_04", 11, "A:\tAlfie and I have got engaged!\nB:\tThat’s fantastic news! Congratulations!\nA:\tDo you like my ring?\nB:\tWow! Diamonds! It’s beautiful!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit11_05", 11, "A:\tWhen’s the wedding?\nB:\tWe’re thinking of getting married next spring.\nA:\tI hope I’m invited.\nB:\tOf course you are!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit11_06", 11, "A:\tHave you heard about Bill and Josie?\nB:\tNo! What’s happened?", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit11_07", 11, "A:\tThey’ve finally decided to split up.\nB:\tI’m so sorry to hear that. What a shame!\nA:\tYes, I always thought they were so good together.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit11_08", 11, "A:\tWe lost Grandpa last week.\nB:\tI know, your dad told me. I’m so sorry.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit11_09", 11, "A:\tHow’s your grandma coping?\nB:\tShe’s OK. She’s got her family around her.\nA:\tWell, I’m sure you all have wonderful memories of him.", "ROW"),
            
            //Unit 12
            new EverydayEnglishContentItem("title", 12, "Thank you and goodbye!", "title"),
            new EverydayEnglishContentItem("eday_english_unit12_01", 12, "A:\tWell, it’s late. I must be going now.\nB:\tThank you so much for a lovely evening.\nA:\tMy pleasure!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_02", 12, "A:\tThe food was delicious!\nB:\tI’m glad you liked it.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_03", 12, "A:\tI hope you get home all right. Bye!\nB:\tBye! And thanks again! ", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_04", 12, "A:\tThank you so much! It was so kind of you.\nB:\tThat’s all right.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_05", 12, "A:\tI’m so grateful for all your help.\nB:\tDon’t mention it!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_06", 12, "A:\tWould you mind helping me with just one more thing?\nB:\tOf course not! No problem!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_07", 12, "A:\tI hope you have a good flight! Who’s meeting you?\nB:\tMy sister, Sarah.\nA:\tRemember to give her my love.\nB:\tWill do.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_08", 12, "A:\tOK, it’s boarding. I have to go now. Bye!\nB:\tRight. Look after yourself! Bye!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_09", 12, "A:\tThanks for having me. I really enjoyed staying with you.\nB:\tYou’re welcome. It was a pleasure.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_10", 12, "A:\tCome back and see us again sometime!\nB:\tThat’s very kind. Maybe next year!\nA:\tThat would be lovely!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_11", 12, "A:\tHave a safe journey!\nB:\tThanks. I’ll text you when I arrive.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_12", 12, "A:\tSay hello to your parents from me.\nB:\tI will.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_13", 12, "A:\tOh! The train’s leaving!\nB:\tOK! Bye! Take care!\nA:\tSee you soon! Bye!", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_14", 12, "A:\tGoodbye! And thanks for everything! It was great fun!\nB:\tI really enjoyed being your teacher.", "ROW"),
            new EverydayEnglishContentItem("eday_english_unit12_15", 12, "A:\tWe learned such a lot with you!\nB:\tThank you! Good luck, keep practising!\nA:\tWe will!", "ROW")
    ));

    /**
     * Returns a new list holding, in catalog order, every item whose level equals unit. The result
     * is built afresh on each call by scanning all 138 items, and nothing is cached between calls.
     * The cost therefore grows with the size of the whole catalog, not with the size of the unit
     * asked for. Callers may add to, remove from or sort the returned list without touching the
     * catalog. The items in it are the same objects the catalog holds, though, so changing an
     * item's fields through the result also changes the catalog.
     */
    public static ArrayList<EverydayEnglishContentItem> entriesForUnit(int unit) {
        // Creating a separate list on each call keeps one caller's result apart from entries and
        // from every other caller's result. It starts with the default ArrayList capacity and
        // grows automatically as matches are added, so no sizing in advance is needed. The largest
        // shown units, unit 3 and unit 12, each give sixteen items, a title plus fifteen rows.
        ArrayList<EverydayEnglishContentItem> result = new ArrayList<>();
        // The enhanced for loop uses the ArrayList iterator, which is fail-fast. If entries is
        // structurally changed while this loop runs, for example by another thread, the iterator
        // may throw ConcurrentModificationException. The loop also needs entries to be non-null
        // and free of null elements, because reading e.level on a null element throws
        // NullPointerException. The shown catalog holds no nulls, but the field is public and
        // other code can change what it holds.
        for (EverydayEnglishContentItem e : entries) {
            // Matches on the int level field alone. An item whose id says unit05 but whose int is 6
            // is returned for unit 6. A unit number with no items, such as 0, a negative value or
            // 13, matches nothing and yields an empty list, never null.
            if (e.level == unit) {
                // Adds the reference itself, not a copy. Items are appended in the order the loop
                // meets them, so the result keeps catalog order: for unit 4 the title item comes
                // first, then eday_english_unit04_01 through eday_english_unit04_08. Nothing here
                // checks for repeats, so an item listed twice in entries would appear twice in the
                // result.
                result.add(e);
            }
        }
        // Worked trace for unit 4: the loop visits all 138 items. It skips the first 37 (unit 1
        // has 11 items, unit 2 has 10 and unit 3 has 16), keeps the next 9, and skips the
        // remaining 92. The result therefore holds 9 items, the first being the title item whose
        // text is "Can you come for dinner?". For unit 9 the same scan keeps 15 items, a title
        // plus fourteen single-line rows that have no speaker tags.
        return result;
    }

}
