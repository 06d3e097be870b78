/*
 * Defines the callbacks MagentoService uses to report when an asynchronous request starts,
 * succeeds, fails with an exception, hits a SOAP fault, and ends.
 */
package com.FensaLio.WebServices.MagentoService;

import org.ksoap2.SoapFault;

public interface IFensaLioEvents {
	public abstract void startedRequest();
	public abstract void endedRequest();
	public abstract void success(String methodName, Object Data);
	public abstract void errorWithException(Exception ex);
	public abstract void soapFault(SoapFault exception);
}
