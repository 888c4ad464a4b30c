/*
 * Nodes that accept a BaseModel2 through a single accept method.
 */
package com.qiyukf;

interface Visitable {

    void accept(BaseModel2 renderer);

}
