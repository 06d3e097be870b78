// Stand-in for Udesk's chat view model (a hosted support-chat service not reachable here): with
// no chat, a product message is only logged.
package cn.udesk.aac;

import android.util.Log;

import udesk.core.model.Product;

public class UdeskViewMode {

    public void sendProductMessage(Product product) {
        Log.i("UdeskViewMode", "sendProductMessage: no support chat here; product " + product.name);
    }
}
