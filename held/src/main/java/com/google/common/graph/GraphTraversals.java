package com.google.common.graph;

/**
 * Static helpers returning the predecessors and successors of a node in a network.
 */
public final class GraphTraversals<N, E> {

  /**
   * Delegates straight to the network. Raw types leave element typing to the caller.
   */
  @SuppressWarnings("unchecked")
  public static Iterable predecessors(Network network, Object node) {
    return network.predecessors(node);
  }

  @SuppressWarnings("unchecked")
  public static Iterable successors(Network network, Object node) {
    return network.successors(node);
  }
}
