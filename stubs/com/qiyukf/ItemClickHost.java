// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a list whose rows report clicks to its callback by position.
package com.qiyukf;

public class ItemClickHost {
    private ItemClickCallback itemClickCallback;

    public void setItemClickCallback(ItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    public static ItemClickCallback getItemClickCallback(ItemClickHost host) {
        return host.itemClickCallback;
    }

    public interface ItemClickCallback {
        void click(int position);
    }
}
