// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the real package only hands requests to
// the WeChat app, which is not here. A shared web page.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;
}
