/*
 * Checks that MultiAudioMixer averages two raw 16-bit little-endian PCM files sample by sample and
 * runs on to the length of the longer file, with the shorter one counted as zero once it ends. The
 * test writes files of one constant value each and gathers every buffer the mix callback delivers
 * into one byte array. It then reads single samples back to check the averages.
 */
package com.baidu.ugc.editvideo.editvideo.muxer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MultiAudioMixerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void averagesTwoPcmTracksAndPadsTheShorterWithSilence() throws Exception {
        // 2048 samples of 2 bytes each make 4096 bytes; the music file has 4096 samples, so it is
        // 8192 bytes.
        File voice = pcm("voice.pcm", 1000, 2048);  // 4096 bytes: one block
        File music = pcm("music.pcm", 200, 4096);   // two blocks
        final ByteArrayOutputStream mixed = new ByteArrayOutputStream();
        // A one-element array lets the anonymous callback set a flag the test can read, since a
        // captured local must be effectively final.
        final boolean[] finished = new boolean[1];
        MultiAudioMixer mixer = MultiAudioMixer.create();
        mixer.setListener(new MultiAudioMixer.MixCallback() {
            @Override
            public void onMixError(int errorCode) {
            }

            @Override
            public void onMixData(byte[] buffer) {
                mixed.write(buffer, 0, buffer.length);
            }

            @Override
            public void onMixFinish() {
                finished[0] = true;
            }
        });
        mixer.mixFiles(new File[]{voice, music}, new float[0]);

        // This check comes straight after mixFiles, so the test needs the whole mix and its finish
        // callback to run on the calling thread.
        assertTrue(finished[0]);
        byte[] out = mixed.toByteArray();
        assertEquals(600, sample(out, 0));       // (1000 + 200) / 2
        // Sample index 2048 is byte 4096, the first sample after the voice file's 2048 samples.
        assertEquals(100, sample(out, 2048));    // voice ended: (0 + 200) / 2
        assertArrayEquals(new byte[4096], java.util.Arrays.copyOfRange(out, out.length - 4096, out.length));
    }

    /**
     * Each sample is written low byte first, so 1000 (0x03E8) goes out as 0xE8 then 0x03.
     */
    private File pcm(String name, int value, int samples) throws IOException {
        File f = tmp.newFile(name);
        try (FileOutputStream os = new FileOutputStream(f)) {
            for (int i = 0; i < samples; i++) {
                os.write(value & 0xff);
                os.write((value >> 8) & 0xff);
            }
        }
        return f;
    }

    private static int sample(byte[] pcm, int index) {
        // Masking each byte with 0xff stops sign extension, and the cast to short gives negative
        // samples back their sign.
        return (short) ((pcm[index * 2] & 0xff) | ((pcm[index * 2 + 1] & 0xff) << 8));
    }
}
