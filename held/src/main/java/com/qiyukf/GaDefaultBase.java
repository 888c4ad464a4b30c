/*
 * Protected base class whose no-argument constructor passes false and null to BaseRequest.
 */
package com.qiyukf;

public class GaDefaultBase extends BaseRequest {

    protected GaDefaultBase() {
        super(false, null);
    }
}
