/*
 * Immutable value pairing a nonzero status code with the wait before the next request, compared,
 * hashed and printed field by field.
 */
package app.transport;

import app.support.ValueMappers;

import enums.ConsentTypes;

public final class BackendResponse {

    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // Status 0 is rejected, so every instance carries a nonzero status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponse) {
            BackendResponse other = (BackendResponse) o;
            return ConsentTypes.equal(status, other.status) && nextRequestWaitMillis == other.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 equals 1000003, the same number used as the multiplier.
        int hash = (ConsentTypes.hashCodeOf(status) ^ 0xf4243) * 1000003;
        long waitMillis = nextRequestWaitMillis;
        // Folds the high 32 bits into the low ones: 2^32 + 7 gives (2^32 + 7) ^ 1, whose low int
        // is 6.
        return hash ^ (int) (waitMillis ^ waitMillis >>> 32);
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + ValueMappers.statusName(status) + ", nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
