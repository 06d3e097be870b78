package com.FensaLio.WebServices.MagentoService;

/**
 * Enumerations shared by the generated web service clients.
 */
public class WS_Enums {

    public enum SoapProtocolVersion {
        Default,
        Soap11,
        Soap12
    }
}
