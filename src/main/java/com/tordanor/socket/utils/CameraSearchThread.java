/*
 * Searches the LAN for cameras on a background thread and posts the IP/UID pairs it finds to a
 * subscribed Handler. A handler must be subscribed by the time the search ends for results to be
 * delivered; unSubHandler makes them be dropped. startSearch runs this Runnable inside a new
 * Thread rather than starting this thread object itself.
 */
package com.tordanor.socket.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tordanor.socket.been.CameraSearchResult;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

import java.util.ArrayList;

public class CameraSearchThread extends Thread {

    private Handler handler;
    /**
     * Set for the duration of run; startSearch checks it so that overlapping searches are not
     * started.
     */
    private boolean IsThreadSearching;

    private ArrayList<CameraSearchResult> results = new ArrayList<CameraSearchResult>();

    public void subHandler(Handler handler) {
        this.handler = handler;
    }

    public void unSubHandler() {
        this.handler = null;
    }

    @Override
    public void run() {
        IsThreadSearching = true;
        // A fresh list for each search, so the list sent in an earlier message is not changed.
        results = new ArrayList<CameraSearchResult>();

        int i = 0;

        st_LanSearchInfo[] infos = Camera.SearchLAN();
        // Nothing is posted when the search returns null or an empty array, so the handler gets no
        // message at all in that case.
        if (infos != null) {
            if (infos.length > 0) {
                for (i = 0; i < infos.length; i++) {
                    CameraSearchResult result = new CameraSearchResult();
                    // The byte buffers are decoded with the default charset, and trim removes
                    // trailing NUL and space padding.
                    result.IP = new String(infos[i].IP).trim();
                    result.UID = new String(infos[i].UID).trim();
                    results.add(result);
                }
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    // Sent under the key "cameraList"; putParcelableArrayList requires
                    // CameraSearchResult to be Parcelable.
                    bundle.putParcelableArrayList("cameraList", results);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }
        }

        IsThreadSearching = false;
    }


    public void startSearch() {
        if (!IsThreadSearching) {
            new Thread(this).start();
        }
    }

}
