/*
 * Maps each creation-method constant to the label toString returns, such as "email(app)".
 */
package com.misaro.app.network;

public enum CreationMethod {
    nihao("nihao")
    ,facebook("facebook")
    ,wechat("wechat")
    ,email_app("email(app)")
    ,email_web("email(web)")
    ;

    private String name;

    CreationMethod(String name){
        this.name = name;
    }

    /**
     * toString returns the label rather than the constant name, so email_web gives "email(web)".
     */
    @Override
    public String toString() {
        return name;
    }
}
