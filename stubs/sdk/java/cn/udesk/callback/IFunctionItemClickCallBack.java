// Stand-in for Udesk's extra-function callback (a hosted support-chat service not reachable here).
package cn.udesk.callback;

import android.content.Context;

import cn.udesk.aac.UdeskViewMode;

public interface IFunctionItemClickCallBack {

    void callBack(Context context, UdeskViewMode viewMode, int id, String name);
}
