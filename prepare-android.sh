#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after dependency:copy-dependencies put every AAR in target/aar.
#  1. Unpacks each AAR's classes.jar into target/classes, so the compile and test class paths see it.
#  2. aapt compiles app + AAR resources and the assets into target/resources.ap_ (the APK that
#     src/test/resources/com/android/tools/test_config.properties hands to Robolectric) and writes R.java
#     for the app and for every library whose AAR has resources. Nothing is compressed (-0 ''), so the
#     app's openFd calls work on every asset.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/aar-x target/generated-sources/r && mkdir -p target/aar-x target/classes target/generated-sources/r
res=() pkgs=()
for aar in target/aar/*.aar; do
  d=target/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# First -S wins: the app's resources override the libraries' (later -S dirs are overlays).
aapt package -f -m --auto-add-overlay -0 '' -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F target/resources.ap_
