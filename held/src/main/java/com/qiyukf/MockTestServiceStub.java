/*
 * MockTestService with no behaviour: both methods ignore their inputs and return null.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.test.MockTestService;

import java.util.List;

/**
 * 内部空实现
 */
public class MockTestServiceStub extends ThreadLocalHolder implements MockTestService {
    @Override
    public String l(Object msg) {
        return null;
    }

    @Override
    public List<String> w() {
        return null;
    }
}
