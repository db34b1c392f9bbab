/*
 * Receives visualizer captures and keeps only the waveform, storing each byte array on the shared
 * AudioService field; FFT captures are ignored.
 */
package com.devlomi.fireapp.services;

import android.media.audiofx.Visualizer;

class AudioVisualizerListener implements Visualizer.OnDataCaptureListener {
    final AudioService service;

    AudioVisualizerListener(AudioService service) {
        this.service = service;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
        // The array is assigned as received, so readers of service.waveform see the latest
        // capture.
        service.waveform = bytes;
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {

    }
}
