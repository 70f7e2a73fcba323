package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.d.c.g;
import com.b.a.d.d.b.b;
import com.b.a.d.d.e.a;
import com.b.a.d.e;
import com.b.a.e.m;
import com.b.a.g.f;
import com.b.a.h.b.j;
import com.torrerio.pre5.R;

/**
 * Request builder typed for model ModelType. Each override only delegates to c_2 and returns this,
 * so calls can be chained.
 */
public class a_2<ModelType> extends c_2<ModelType, g, a, b> {
    a_2(Context context, Class<ModelType> cls, f<ModelType, g, a, b> provider, e_2 glide, m engine, com.b.a.e.g options) {
        super(context, cls, provider, b.class, glide, engine, options);
        // Replaces the field g set by the super constructor with a fresh com.b.a.h.a.a for this
        // builder.
        g = new com.b.a.h.a.a<>();
    }

    public final a_2<ModelType> a() {
        // Passes the placeholder drawable to super.b.
        super.b(R.drawable.placeholder);
        return this;
    }

    public final a_2<ModelType> a(ModelType modelType) {
        super.b(modelType);
        return this;
    }

    @Override
    final void c() {
        super.a(new com.b.a.d.g[]{c.f});
    }

    @Override
    final void d() {
        super.a(new com.b.a.d.g[]{c.e});
    }

    public final a_2<ModelType> b() {
        // Passes the imagenotfound drawable to super.a.
        super.a(R.drawable.imagenotfound);
        return this;
    }

    @Override
    public final c_2 a(int i) {
        super.a(i);
        return this;
    }

    @Override
    public final c_2 b(int i) {
        super.b(i);
        return this;
    }

    @Override
    public final c_2 a(com.b.a.d.b_2 encoder) {
        super.a(encoder);
        return this;
    }

    @Override
    public final c_2 a(com.b.a.d.b.b_2 encodeStrategy) {
        super.a(encodeStrategy);
        return this;
    }

    @Override
    public final c_2 a(boolean z) {
        super.a(z);
        return this;
    }

    @Override
    public final c_2 b(Object obj) {
        // The cast to ModelType is unchecked: erasure means no type check happens here.
        super.b((ModelType) obj);
        return this;
    }

    @Override
    public final c_2 a(e decoder) {
        super.a(decoder);
        return this;
    }

    @Override
    public final c_2 a(com.b.a.d.g[] option) {
        super.a(option);
        return this;
    }

    @Override
    public final c_2 a(int i, int i2) {
        super.a(i, i2);
        return this;
    }

    @Override
    public Object clone() {
        // The cast requires super.e() to return an a_2. Any other type throws ClassCastException.
        return (a_2) super.e();
    }

    @Override
    public final j<b> a(ImageView imageView) {
        return super.a(imageView);
    }

    @Override
    public final c_2 a(com.b.a.d.c_2 key) {
        super.a(key);
        return this;
    }
}
