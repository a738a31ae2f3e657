/*
 * Plays one sound at a time through a single MediaPlayer created when the class loads. Both the
 * asset and file entry points open a descriptor and hand it to playDescriptor. That method stops
 * and resets the player, sets the new source and prepares it asynchronously, and playback starts
 * once preparation completes. Starting a new sound therefore cuts off the previous one.
 * playDescriptor and stop are synchronized on the class, so they never interleave.
 */
package com.quararen.biz.giftanim.files;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class GiftSoundPlayer {
    private static MediaPlayer player;

    static {
        player = new MediaPlayer();
    }

    public static void playAsset(AssetManager am, String asset) {
        try {
            // Any failure opening or preparing the asset is swallowed, so a missing asset simply
            // plays nothing.
            AssetFileDescriptor afd = am.openFd(asset);
            playDescriptor(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (Exception ignored) {
        }
    }

    public static void playFile(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The length is taken from the file itself, so the whole file plays from offset 0.
            playDescriptor(fis.getFD(), 0, file.length());
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public synchronized static void playDescriptor(FileDescriptor fd, long offset, long length) throws IOException {
        // reset returns the player to the idle state that setDataSource needs, whatever state the
        // previous sound left it in.
        player.stop();
        player.reset();
        player.setDataSource(fd, offset, length);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
        // This returns at once. The prepared listener above calls start when preparation finishes.
        player.prepareAsync();
    }

    public synchronized static void stop() {
        if (player != null) {
            // Only a player that is playing or looping is stopped and reset. A player still
            // preparing is left alone and will still start when it is prepared.
            if (player.isPlaying() || player.isLooping()) {
                player.stop();
                player.reset();
            }
        }
    }
}
