// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the real package only hands requests to
// the WeChat app, which is not here. What a shared message carries.
package com.tencent.mm.opensdk.modelmsg;

public interface IMediaObject {
}
