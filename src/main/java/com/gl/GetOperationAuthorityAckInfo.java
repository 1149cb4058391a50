/*
 * Acknowledges an operation-authority request with a session byte array and an
 * OperationAuthorityStatus; the array is kept by reference, so changes made through getSession
 * show here.
 */
package com.gl;

public final class GetOperationAuthorityAckInfo {
    public byte[] mSession;
    public OperationAuthorityStatus mStatus;

    public GetOperationAuthorityAckInfo(
        byte[] session,
        OperationAuthorityStatus status) {
        this.mSession = session;
        this.mStatus = status;
    }

    public byte[] getSession() {
        return this.mSession;
    }

    public OperationAuthorityStatus getStatus() {
        return this.mStatus;
    }

}
