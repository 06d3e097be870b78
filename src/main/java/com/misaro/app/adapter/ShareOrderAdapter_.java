/*
 * Subclass whose factory methods create the adapter and copy the given context into the inherited
 * context field, which getView uses to build rows. rebind swaps in a new context the same way.
 */
package com.misaro.app.adapter;

import android.content.Context;

public final class ShareOrderAdapter_
    extends ShareOrderAdapter
{

    private Context context_;
    private Object rootFragment_;

    private ShareOrderAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private ShareOrderAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static com.misaro.app.adapter.ShareOrderAdapter_ getInstance_(Context context) {
        return new ShareOrderAdapter_(context);
    }

    public static com.misaro.app.adapter.ShareOrderAdapter_ getInstance_(Context context, Object rootFragment) {
        return new ShareOrderAdapter_(context, rootFragment);
    }

    /**
     * Must run after context_ is set, since it copies that value.
     */
    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
