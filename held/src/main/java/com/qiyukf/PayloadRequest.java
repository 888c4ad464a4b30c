/*
 * Holds an EC point checked against the curve of the given domain parameters during construction,
 * and passes false plus those parameters to BaseRequest.
 */
package com.qiyukf;

public class PayloadRequest extends BaseRequest {
    private final ECPoint payload;

    public PayloadRequest(ECPoint payload, DomainParameters rand) {
        super(false, rand);
        this.payload = DomainParameters.validate(rand.getCurve(), payload);
    }

    public ECPoint getPayload() {
        return payload;
    }
}
