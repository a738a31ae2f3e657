// Stand-in for "ibanner" (com.ibanner), a banner library that the registry does not serve and
// that could not be identified. Only the members the app calls, written from its callers.
package com.ibanner.holder;

/** Makes a new Holder for each banner page. */
public interface HolderFactory {
    Holder create();
}
