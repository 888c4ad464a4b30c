/*
 * A node in a doubly linked chain owned by a pipeline, where each node carries two flags that
 * decide whether backward or forward searches stop at it. Each search starts from this node's
 * neighbour, never the node itself. It returns the first node whose flag for that direction is
 * set, or null at the chain end, and the task helpers cast that node's task.
 */
package com.qiyukf;

public abstract class ChainNode {

    /**
     * The links are volatile, so a link written by one thread is seen by other threads walking the
     * chain.
     */
    volatile ChainNode prev;
    volatile ChainNode next;
    protected ChannelPipeline owner;
    private boolean nextEligible;
    private boolean prevEligible;

    public abstract ConnectionListener getTask();

    public ChainNode(ChannelPipeline channelPipeline, boolean nextEligible, boolean prevEligible) {
        this.owner = channelPipeline;
        this.nextEligible = nextEligible;
        this.prevEligible = prevEligible;
    }

    public ChannelHandler getSession() {
        return this.owner.getHandler();
    }

    public ChainNode getNext() {
        return this.next;
    }

    /**
     * Only prevEligible is tested. For example, if the two nodes before this one have the flags
     * false and then true, the second node back is returned.
     */
    public ChainNode findPrevEligible() {
        ChainNode node = this;
        do {
            node = node.prev;
            if (node == null) {
                return null;
            }
        } while (!node.prevEligible);

        return node;
    }

    /**
     * Does the same backward walk as findPrevEligible, then casts the found node's task, or
     * returns null when no node qualifies.
     */
    public ConnectHandler findPrevResult() {
        ChainNode node;
        node = this;

        do {
            node = node.prev;
            if (node == null) {
                node = null;
                break;
            }
        }while (!node.prevEligible);

        return node == null ? null : (ConnectHandler)node.getTask();
    }

    /**
     * Only nextEligible is tested, mirroring the backward walk.
     */
    public ChainNode findNextEligible() {
        ChainNode node = this;

        do {
           if ((node = node.next) == null) {
                return null;
            }
        }while(!node.nextEligible);

        return node;
    }

    public TaskCallback findNextTask() {
        ChainNode node = findNextEligible();
        return node == null ? null : (TaskCallback)node.getTask();
    }
}
