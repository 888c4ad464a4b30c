/*
 * Request for command 2 of service 101, whose payload is the parent's with key 0 set to 2.
 */
package com.qiyukf;

@ProtocolCommand(command = "2", service = 101)
public class ServiceCommandRequest extends BaseRequest {

    /**
     * 在父类数据上写入第 0 项
     */
    @Override
    public ProtocolField createPayload() {
        ProtocolField field = super.createPayload();
        field.put(0, 2);
        return field;
    }
}
