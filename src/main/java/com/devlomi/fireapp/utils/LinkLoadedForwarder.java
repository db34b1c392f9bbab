package com.devlomi.fireapp.utils;

/**
 * Hands a link, or its failure, on to a LinkListener.
 */
final class LinkLoadedForwarder implements GroupLinkUtil.LinkReceivedListener {
    final GroupLinkUtil.LinkListener listener;

    LinkLoadedForwarder(GroupLinkUtil.LinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLinkEmpty() {
        // An empty link reaches the listener as a plain failure, with no reason attached.
        listener.onLinkFailed();
    }

    @Override
    public void onLinkReceived(String link) {
        listener.onLinkLoaded(link);
    }
}
