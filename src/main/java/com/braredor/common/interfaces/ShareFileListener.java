/*
 * One callback, finish, that hands back the zipFile string.
 */
package com.braredor.common.interfaces;

public interface ShareFileListener {
    void finish(String zipFile);
}
