/*
 * Public-field holder for a payment notification's values, with a toString that prints every
 * field.
 */
package com.ld.common.bean;

public class ApiGoogleNotifyBean {
    public int consumptionState;
    public float amount;
    public String productId;
    public String cpOrderId;
    public String transactionId;
    public String productName;
    public int notifyFlag;
    public String token;
    public int status;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as 'null';
        // transactionId comes last, not in declaration order.
        return "ApiGoogleNotifyBean{" +
                "consumptionState=" + consumptionState +
                ", amount=" + amount +
                ", productId='" + productId + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", productName='" + productName + '\'' +
                ", notifyFlag=" + notifyFlag +
                ", token='" + token + '\'' +
                ", status=" + status +
                ", transactionId='" + transactionId + '\'' +
                '}';
    }
}
