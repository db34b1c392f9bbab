/*
 * Reports whether audio output is going to a Bluetooth device, or to headphones or Bluetooth, from
 * an AudioManager. Before Android M it reads the AudioManager's on/off flags; from M on it scans
 * the current output devices for matching types.
 */
package com.devlomi.fireapp.utils;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

public class AudioDeviceUtils {

    public static boolean isBluetoothConnected(AudioManager audioManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isBluetoothA2dpOn();
        } else {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            // Returns true on the first output of type Bluetooth A2DP or SCO. An empty device
            // array falls through to false.
            for (int index = 0; index < devices.length; ++index) {
                AudioDeviceInfo deviceInfo = devices[index];
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                        deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
        }

        return false;
    }


    public static boolean isHeadsetConnected(AudioManager audioManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before M, a wired headset or Bluetooth A2DP counts as connected; SCO is not
            // consulted on this branch.
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
        } else {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (int i = 0; i < devices.length; i++) {
                AudioDeviceInfo deviceInfo = devices[i];
                // Same scan as isBluetoothConnected, with wired headphones added as a matching
                // type.
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
        }

        return false;
    }

}
