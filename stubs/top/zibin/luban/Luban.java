// Stand-in for the Luban image compressor (top.zibin:Luban, not served): compresses with
// Bitmap.compress into the cache folder; images smaller than ignoreBy KB are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        ignoreBy = sizeKb;
        return this;
    }

    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (String path : paths) {
            File src = new File(path);
            // Decodes the whole image at full size with no sample size and no EXIF rotation,
            // unlike Luban, which first shrinks by a computed sample size.
            Bitmap bitmap = src.length() <= ignoreBy * 1024L ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                out.add(src);
                continue;
            }
            File dest = new File(context.getCacheDir(), System.nanoTime() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(dest)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            }
            out.add(dest);
        }
        return out;
    }
}
