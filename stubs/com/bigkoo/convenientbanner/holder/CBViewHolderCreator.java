// Stand-in for ConvenientBanner's holder factory (com.bigkoo:convenientbanner 2.0.x, not
// available here): ConvenientBanner asks it for a new Holder for every page it builds.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
