// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

public final class an_2 {
    private an_2() {}
}
