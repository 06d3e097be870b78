/*
 * Declares one integer constant, _all, with value 0.
 */
package com.misaro.app;

public class BR
{
    public static final int _all = 0;
}
