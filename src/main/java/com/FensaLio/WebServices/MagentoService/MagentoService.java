/*
 * Sends requests to the Magento SOAP API with ksoap2 through four synchronous methods: call,
 * login, startSession and endSession. Each method builds a fresh envelope and transport from the
 * current url and timeOut. The Async variants run those methods on an AsyncTask and report back
 * through eventHandler on the main thread. ExecuterTask picks the callback from the type of the
 * returned object. endSession and startSession instead post their errors through postError and
 * return a plain value. eventHandler must be set before any Async method runs.
 */
package com.FensaLio.WebServices.MagentoService;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.misaro.app.network.MarshalLinkedHashMap;
import com.misaro.app.network.MarshalList;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MagentoService
{

	/**
	 * Receives all callbacks. It may stay null for synchronous use, but the header-taking Async
	 * overloads use it without checking, so set it first.
	 */
	public IFensaLioEvents eventHandler;
	
	public WS_Enums.SoapProtocolVersion soapVersion;
	public String NAMESPACE = "urn:Magento";	
	public String url = "";
	/**
	 * Milliseconds. The default of 120000 is 120 seconds, and HttpTransportSE uses it for each
	 * request.
	 */
	public int timeOut = 120000;
	
	public MagentoService()
	{
		super();
	};
	
	public MagentoService(IFensaLioEvents eventHandler)
	{
		super();
		this.eventHandler = eventHandler;
	}
	/**
	 * Skips setTimeOut, so timeOut keeps the 120000 ms default.
	 */
	public MagentoService(IFensaLioEvents eventHandler, String url)
	{
		this.eventHandler = eventHandler;
		this.url = url;
	}
	
	public MagentoService(IFensaLioEvents eventHandler, String url, int Timeout)
	{
		this.eventHandler = eventHandler;
		this.url = url;
		this.setTimeOut(Timeout);
	}
	
	// Timeout is given in seconds
	public void setTimeOut(int Timeout)
	{
		// For example, 45 becomes 45000 ms. Any value above 2147483 overflows the int product.
		this.timeOut = Timeout * 1000;		
	};
	
	public void setUrl(String Url)
	{
		this.url = Url;
	}
	
	
	
	public void callAsync (String sessionId, String resourcePath, Object args) throws Exception
	{
		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
	
		callAsync(sessionId, resourcePath, args, null);
	}
	
	/**
	 * resourcePath also serves as the method name, so success reports the resource path rather
	 * than "call".
	 */
	public void callAsync (final String sessionId, final String resourcePath, final Object args, final List<HeaderProperty> headers) throws Exception
	{
		new ExecuterTask(resourcePath)
		{
			@Override
            protected Object doInBackground(Void... params)
			{
				Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
				return call( sessionId,  resourcePath,  args, headers);	
			}
		}.execute();
	}
	
	public Object call (String sessionId, String resourcePath, Object args)
	{
		
		return this.call(sessionId, resourcePath , args, null);		
		
	}
	
	/**
	 * Never throws. It returns envelope.bodyIn (a SoapObject or SoapFault) or the caught
	 * Exception, and ExecuterTask sorts these by type.
	 */
	public Object call (String sessionId, String resourcePath, Object args, List<HeaderProperty> headers)
	{
				
		
		 // 110 is ksoap2's SOAP 1.1 version constant. Unlike the other three methods, this one
		 // sets implicitTypes to false, so ksoap2 writes a type attribute for each property.
		 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		 envelope.implicitTypes = false;
		 envelope.dotNet = true;	 
		
		 // Both marshals are registered on this envelope only, and registration must happen before
		 // transport.call serializes the args.
		 MarshalLinkedHashMap map = new MarshalLinkedHashMap();
		 MarshalList list = new MarshalList();
		 map.register(envelope);
		 list.register(envelope);


        
         SoapObject rpc = new SoapObject("urn:Magento", "call");
         
         
         rpc.addProperty("sessionId", sessionId);
         rpc.addProperty("resourcePath", resourcePath);
         
         // When args is null, the element is left out entirely rather than sent empty.
         if(args != null)
         	rpc.addProperty("args", args);
         

         envelope.setOutputSoapObject(rpc);
         
         // A new transport is built per call, so setUrl and setTimeOut take effect on the next
         // request.
         HttpTransportSE transport = new HttpTransportSE(url, timeOut);
         
         try 
         {    
					if(headers != null)
						transport.call("urn:Magento/call", envelope, headers);
					else
						transport.call("urn:Magento/call", envelope);
					  
	         	// The body is passed back unparsed, so callers must unpack the SoapObject
	         	// themselves.
	         	Object retObj = envelope.bodyIn;
	         
	         return retObj;
         } 
         catch (Exception e) 
         {
                e.printStackTrace();
                // The exception is returned rather than thrown, so ExecuterTask can route it to
                // errorWithException.
                return e;
         }
	 }
				 
	  
	  
	public void endSessionAsync (String sessionId) throws Exception
	{
		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
			
		endSessionAsync(sessionId, null);
	}
	  
	/**
	 * endedRequest fires before success here, the reverse of ExecuterTask. endSession returns a
	 * primitive boolean, so result is never null and success fires even after a failure, with
	 * false. Any error is posted during doInBackground, so it reaches the main looper before
	 * onPostExecute.
	 */
	public void endSessionAsync (final String sessionId,final List<HeaderProperty> headers) throws Exception
	{
		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
		    protected void onPreExecute() 
			{
		        eventHandler.startedRequest();
		    }
			
			@Override
			protected Boolean doInBackground(Void... params) 
			{
				return endSession(sessionId, headers);
			}
			
			@Override
		    protected void onPostExecute(Boolean result ) 
			{			
				eventHandler.endedRequest();
				
				if (result != null)
					eventHandler.success("endSession",result);
			}
		  }.execute();
		
	}
	  	  
	public boolean  endSession(String sessionId)
	{
		
		return 	this.endSession(sessionId, null);	
			
	}
			
	public boolean  endSession(String sessionId, List<HeaderProperty> headers)
	{
				
		
		 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		 // implicitTypes is true here, so no type attributes are written.
		 envelope.implicitTypes = true;
		 envelope.dotNet = true;	 
		 
		 SoapObject rpc = new SoapObject("urn:Magento", "endSession");

         
         rpc.addProperty("sessionId", sessionId);
         

         envelope.setOutputSoapObject(rpc);
         
         HttpTransportSE transport = new HttpTransportSE(url, timeOut);
         
         try 
         {      
        	if(headers != null)
					transport.call("urn:Magento/endSession", envelope, headers);
        	else
					transport.call("urn:Magento/endSession", envelope);
			  
	         	Object retObj = envelope.bodyIn;
	         
	         	// A fault becomes a plain Exception carrying only faultstring. It falls through to
	         	// return false.
	         	if (retObj instanceof SoapFault) 
	         	{
	                SoapFault fault = (SoapFault) retObj;
	                Exception ex = new Exception(fault.faultstring);
	                // Faults are passed to errorWithException, not soapFault, on the main thread.
	                if(eventHandler != null)
	                	postError(ex);
	            }
	            else 
	            {
	                // If bodyIn is neither a fault nor a SoapObject, this cast throws, and the
	                // catch below posts that error.
	                SoapObject result = (SoapObject)retObj;
	                // Only the first property is read. A SoapPrimitive goes through parseBoolean,
	                // so "TRUE" gives true but "1" gives false.
	                if (result.getPropertyCount() > 0) 
	                {
	                    Object obj = result.getProperty(0);
					    // This is an exact class match, so SoapPrimitive subclasses skip this
					    // branch.
					    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
					    {
					         SoapPrimitive j =(SoapPrimitive) obj;
					         return Boolean.parseBoolean(j.toString());
					    }
					    else if (obj != null && obj instanceof Boolean)
					    {
					         return (Boolean)obj;
					    }
					    
	                }
	            }                
         } 
         catch (Exception e) 
         {
                if(eventHandler != null)
                	postError(e);
                e.printStackTrace();
         }
         
         // This line is reached after any error and for an empty response, so false does not by
         // itself mean the session stayed open.
         return false;
	 }
  
	  
	  
	public void loginAsync (String username, String apiKey) throws Exception
	{
		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
	
		loginAsync(username, apiKey, null);
	}
	
	public void loginAsync (final String username, final String apiKey, final List<HeaderProperty> headers) throws Exception
	{
		// ExecuterTask gets "login" as its name, so a session id arrives as success("login", id).
		new ExecuterTask("login")
		{
			@Override
            protected Object doInBackground(Void... params)
			{
				Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
				return login( username, apiKey,headers);	
			}
		}.execute();
	}
	
	public Object login (String username, String apiKey)
	{
		
		return this.login(username, apiKey , null);		
		
	}
	
	/**
	 * Returns the session id String, the SoapFault, the caught Exception, or null when the first
	 * property is missing or is neither a SoapPrimitive nor a String. ExecuterTask passes null on
	 * to success.
	 */
	public Object login (String username, String apiKey, List<HeaderProperty> headers)
	{
				
		
		 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		 envelope.implicitTypes = true;
		 envelope.dotNet = true;	 
		 
		 SoapObject rpc = new SoapObject("urn:Magento", "login");

         
         rpc.addProperty("username", username);
         rpc.addProperty("apiKey", apiKey);
         

         envelope.setOutputSoapObject(rpc);
         
         HttpTransportSE transport = new HttpTransportSE(url, timeOut);
         
         try 
         {      
				if(headers != null)
					transport.call("urn:Magento/login", envelope, headers);
				else
					transport.call("urn:Magento/login", envelope);
			 
	         	Object retObj = envelope.bodyIn;
	         
	         	// Unlike endSession and startSession, the fault is returned rather than posted, so
	         	// it reaches the soapFault callback.
	         	if (retObj instanceof SoapFault) 
	         	{
	                return retObj;
	            }
	            else 
	            {
	                SoapObject result = (SoapObject)retObj;
	                if (result.getPropertyCount() > 0) 
	                {
	                    Object obj = result.getProperty(0);
	                    
	                    if (obj != null && obj.getClass().equals(SoapPrimitive.class))
					    {
					         SoapPrimitive j =(SoapPrimitive) obj;
					         return j.toString();
					    }
										    
					    else if (obj != null && obj instanceof String)
					    {
					         return (String)obj;
					    }

	                }  
	            }                
         } 
         catch (Exception e) 
         {
                // Unlike the other methods, this catch does not print the stack trace.
                return e;
         }
         
         return null;
	 }
  
	  
	  
	public void startSessionAsync () throws Exception
	{
		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
			
		startSessionAsync(null);
	}
	  
	public void startSessionAsync (final List<HeaderProperty> headers) throws Exception
	{
		new AsyncTask<Void, Void, String>()
		{
			@Override
		    protected void onPreExecute() 
			{
		        eventHandler.startedRequest();
		    }
			
			@Override
			protected String doInBackground(Void... params) 
			{
				return startSession(headers);
			}
			
			@Override
		    protected void onPostExecute(String result ) 
			{			
				eventHandler.endedRequest();
				// An empty response returns null without posting an error, so the caller then sees
				// only startedRequest and endedRequest.
				if (result != null)
					eventHandler.success("startSession",result);
			}
		  }.execute();
		
	}
	  	  
	public String  startSession()
	{
		
		return 	this.startSession( null);	
			
	}
			
	public String  startSession(List<HeaderProperty> headers)
	{
				
		
		 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		 envelope.implicitTypes = true;
		 envelope.dotNet = true;	 
		 
		 // startSession carries no properties. Only the optional headers differ between calls.
		 SoapObject rpc = new SoapObject("urn:Magento", "startSession");

         

         envelope.setOutputSoapObject(rpc);
         
         HttpTransportSE transport = new HttpTransportSE(url, timeOut);
         
         try 
         {      
        	if(headers != null)
					transport.call("urn:Magento/startSession", envelope, headers);
        	else
					transport.call("urn:Magento/startSession", envelope);
			  
	         	Object retObj = envelope.bodyIn;
	         
	         	if (retObj instanceof SoapFault) 
	         	{
	                SoapFault fault = (SoapFault) retObj;
	                Exception ex = new Exception(fault.faultstring);
	                if(eventHandler != null)
	                	postError(ex);
	            }
	            else 
	            {
	                SoapObject result = (SoapObject)retObj;
	                if (result.getPropertyCount() > 0) 
	                {
	                    Object obj = result.getProperty(0);
					    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
					    {
					         SoapPrimitive j =(SoapPrimitive) obj;
					         return j.toString();
					    }
					    else if (obj != null && obj instanceof String)
					    {
					         return (String)obj;
					    }
					    
	                }
	            }                
         } 
         catch (Exception e) 
         {
                if(eventHandler != null)
                	postError(e);
                e.printStackTrace();
         }
         
         // Every failure ends here with null, so startSessionAsync reports only the error.
         return null;
	 }

	// Errors reach the handler on the main thread, as the async tasks' other callbacks do.
	private void postError(final Exception ex)
	{
		// Each call builds a new main-looper Handler, so posting works from the background thread.
		// eventHandler is read when the Runnable runs, not when it is posted.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				eventHandler.errorWithException(ex);
			}
		});
	}
  


	// Routes the result of a background call to the matching event handler callback
	private abstract class ExecuterTask extends AsyncTask<Void, Void, Object>
	{
		/**
		 * Passed as the first argument of success, identifying which operation produced the
		 * result.
		 */
		private String mMethodName;
		
		public ExecuterTask(String pMethodName)
		{
			mMethodName = pMethodName;
		}
		
		@Override
		protected void onPreExecute()
		{
			// Runs on the main thread before doInBackground starts.
			eventHandler.startedRequest();
		}
		
		@Override
		protected void onPostExecute(Object result)
		{
			// In ksoap2, SoapFault extends IOException. This check must therefore come before the
			// Exception check, or faults would go to errorWithException.
			if (result instanceof SoapFault)
			{
				eventHandler.soapFault((SoapFault) result);
			}
			else if (result instanceof Exception)
			{
				eventHandler.errorWithException((Exception) result);
			}
			else
			{
				// Any other result, null included, counts as success.
				eventHandler.success(mMethodName, result);
			}
			// This always fires last, after exactly one outcome callback.
			eventHandler.endedRequest();
		}
	}
}
