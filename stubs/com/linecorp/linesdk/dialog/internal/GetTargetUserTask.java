// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
package com.linecorp.linesdk.dialog.internal;

import java.util.List;

/** Only the callback type is used by the project. */
public class GetTargetUserTask {
    public interface NextAction {
        void run(List<?> targetUsers);
    }
}
