// Stand-in for Google Mobile Ads (RequestConfiguration): keeps the values it is built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    /**
     * Read as public fields in this stub, while the SDK's RequestConfiguration exposes these only
     * through getters such as getTestDeviceIds.
     */
    public final int tagForChildDirectedTreatment;
    public final List<String> testDeviceIds;
    public final String maxAdContentRating;

    RequestConfiguration(Builder builder) {
        tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
        testDeviceIds = builder.testDeviceIds;
        maxAdContentRating = builder.maxAdContentRating;
    }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
                .setTestDeviceIds(testDeviceIds).setMaxAdContentRating(maxAdContentRating);
    }

    public static final class Builder {
        int tagForChildDirectedTreatment = -1;
        List<String> testDeviceIds = new ArrayList<>();
        String maxAdContentRating = "";

        public Builder setTagForChildDirectedTreatment(int tag) {
            tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            maxAdContentRating = rating;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
