// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a stage of the link's connect chain that hears the task start, pass data on and finish.
package com.qiyukf;

public interface TaskCallback extends ConnectionListener {
    void onStart();

    void onFinish();

    void onNext(Object data);
}
