/*
 * Decodes a whole GIF held in memory into ARGB_8888 frames and per-frame delays. read copies the
 * stream into a byte array, checks the header, then walks the blocks. A control extension stores
 * the disposal, transparency and delay for the next image. Each image is LZW-decoded into palette
 * indices and painted onto a full-size canvas built from earlier frames. Decoding state lives in
 * shared fields, so one instance handles one stream at a time.
 */
package com.tallania.app.view;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF 解码：把动态表情 GIF 拆成逐帧的 Bitmap 和每帧的时长(毫秒)。
 * LZW 解码按 Kevin Weiner 的 GifDecoder 写法。
 */
public class GifDecoder {

    /**
     * The LZW code table never grows beyond 4096 entries, the limit of 12-bit codes.
     */
    private static final int MAX_STACK_SIZE = 4096;
    // GIF 里时长为 0 的帧按浏览器的习惯显示 100ms
    private static final int DEFAULT_DELAY = 100;

    /**
     * Whole file in memory; pos is the next byte to read, and formatError is set once reading runs
     * past the end or an image cannot be colored, which stops parsing.
     */
    private byte[] data;
    private int pos;
    private boolean formatError;

    private int width;
    private int height;
    /**
     * gct is read from the header when its flag bit is set; act is the table used by the image
     * being decoded, either its own local table or gct.
     */
    private int[] gct;
    private int[] act;

    // 当前帧
    private int ix, iy, iw, ih;
    private boolean interlace;
    private int dispose;
    /**
     * lastDispose and lastX to lastH remember the previous image's disposal and rectangle, which
     * composeFrame needs to build the next canvas.
     */
    private int lastDispose;
    private int lastX, lastY, lastW, lastH;
    private boolean transparency;
    private int transIndex;
    private int delay;

    /**
     * Holds one data sub-block; a length byte is at most 255, so 256 bytes always suffice.
     */
    private final byte[] block = new byte[256];
    private int blockSize;
    /**
     * prefix, suffix and pixelStack are allocated on the first image and reused for every later
     * one.
     */
    private short[] prefix;
    private byte[] suffix;
    private byte[] pixelStack;
    private byte[] pixels;

    /**
     * previousCanvas is the last composed frame; restoreCanvas is a copy taken before drawing an
     * image whose disposal is 3, which is used as the base after it.
     */
    private int[] previousCanvas;
    private int[] restoreCanvas;

    private final List<Bitmap> frames = new ArrayList<Bitmap>();
    private final List<Integer> delays = new ArrayList<Integer>();
    /**
     * Index of the frame nextBitmap last returned.
     */
    private int frameIndex;

    public void read(InputStream is) {
        // Per-stream state is reset so the same decoder can read another GIF; the prefix and
        // pixels buffers are kept and reused.
        frames.clear();
        delays.clear();
        frameIndex = 0;
        formatError = false;
        gct = null;
        previousCanvas = null;
        restoreCanvas = null;
        lastDispose = 0;
        dispose = 0;
        transparency = false;
        delay = 0;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // After a read failure nothing is parsed and the frame lists stay empty.
            return;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        pos = 0;
        if (readHeader()) {
            readContents();
        }
        // Only the decoded frames are kept; dropping the byte array lets it be garbage-collected.
        data = null;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public int getDelay(int n) {
        return delays.get(n);
    }

    /** 第一帧 */
    public Bitmap getImage() {
        return frames.isEmpty() ? null : frames.get(0);
    }

    /** 依次取下一帧（第一次调用得到第二帧） */
    public Bitmap nextBitmap() {
        // Wraps around: with 3 frames, successive calls return indices 1, 2, 0, 1.
        frameIndex = (frameIndex + 1) % frames.size();
        return frames.get(frameIndex);
    }

    private int read() {
        // Reading past the end flags a format error and yields 0 instead of throwing, so loops
        // stop on the flag.
        if (pos >= data.length) {
            formatError = true;
            return 0;
        }
        return data[pos++] & 0xff;
    }

    private int readShort() {
        // 16-bit values are stored low byte first; bytes 0x40 then 0x01 give 0x140, which is 320.
        return read() | (read() << 8);
    }

    private int readBlock() {
        // Reads a length byte and then that many bytes into block; a length of 0 ends a chain of
        // sub-blocks.
        blockSize = read();
        int n = 0;
        while (n < blockSize && !formatError) {
            block[n++] = (byte) read();
        }
        return blockSize;
    }

    private void skip() {
        // Discards sub-blocks up to and including the zero-length one.
        do {
            readBlock();
        } while (blockSize > 0 && !formatError);
    }

    private int[] readColorTable(int size) {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            int r = read();
            int g = read();
            int b = read();
            // Three bytes r, g, b become an opaque ARGB int; for example, 255, 0, 0 becomes
            // 0xffff0000.
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private boolean readHeader() {
        // Needs at least 13 bytes, the 6-byte signature plus the 7-byte screen descriptor; only
        // the first three bytes are checked, and pos then skips bytes 3 to 5.
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            return false;
        }
        pos = 6;
        width = readShort();
        height = readShort();
        int packed = read();
        read(); // 背景色序号：透明处理
        read(); // 像素宽高比
        if ((packed & 0x80) != 0) {
            // The low three bits give the table size as 2 << n entries; for example, 7 gives 256
            // and 0 gives 2.
            gct = readColorTable(2 << (packed & 7));
        }
        return !formatError;
    }

    private void readContents() {
        // Stops on a format error, a 0x3B byte or any unknown byte; zero bytes between blocks are
        // passed over.
        while (!formatError) {
            int code = read();
            switch (code) {
                case 0x2C:
                    readImage();
                    break;
                case 0x21:
                    // Only the extension labelled 0xF9 is parsed; any other extension is passed
                    // over by skipping its sub-blocks.
                    if (read() == 0xF9) {
                        readGraphicControlExt();
                    } else {
                        skip();
                    }
                    break;
                case 0x3B:
                    return;
                case 0x00:
                    break;
                default:
                    return;
            }
        }
    }

    private void readGraphicControlExt() {
        read(); // 块大小
        int packed = read();
        // Bits 2 to 4 hold the disposal. A 0 is stored as 1, which composeFrame handles like any
        // value other than 2 or 3, keeping the drawn frame as the next base.
        dispose = (packed & 0x1c) >> 2;
        if (dispose == 0) {
            dispose = 1;
        }
        transparency = (packed & 1) != 0;
        // The delay is stored in hundredths of a second, so 5 becomes 50 ms.
        delay = readShort() * 10;
        transIndex = read();
        read(); // 块结束
    }

    private void readImage() {
        ix = readShort();
        iy = readShort();
        iw = readShort();
        ih = readShort();
        int packed = read();
        interlace = (packed & 0x40) != 0;
        // A local table replaces gct for this image only; an image with neither table cannot be
        // colored and ends decoding.
        if ((packed & 0x80) != 0) {
            act = readColorTable(2 << (packed & 7));
        } else {
            act = gct;
        }
        if (act == null || formatError) {
            formatError = true;
            return;
        }
        int save = 0;
        // The transparent entry is set to 0 so composeFrame skips those pixels, and the color is
        // put back afterwards because act may be gct, which later images share.
        if (transparency && transIndex < act.length) {
            save = act[transIndex];
            act[transIndex] = 0;
        }
        decodeImageData();
        // Passes over any data sub-blocks left after the pixels, including the terminator.
        skip();
        if (!formatError) {
            frames.add(composeFrame());
            // Frames and delays are appended together, so index n in one matches index n in the
            // other.
            delays.add(delay > 0 ? delay : DEFAULT_DELAY);
        }
        if (transparency && transIndex < act.length) {
            act[transIndex] = save;
        }
        lastDispose = dispose;
        lastX = ix;
        lastY = iy;
        lastW = iw;
        lastH = ih;
        // A control extension applies to one image only, so its values are reset before the next
        // one.
        dispose = 0;
        transparency = false;
        delay = 0;
    }

    private void decodeImageData() {
        int nullCode = -1;
        // One palette index byte per pixel of the image rectangle; the buffer is replaced only
        // when an image is larger than before.
        int npix = iw * ih;
        if (pixels == null || pixels.length < npix) {
            pixels = new byte[npix];
        }
        if (prefix == null) {
            prefix = new short[MAX_STACK_SIZE];
            suffix = new byte[MAX_STACK_SIZE];
            pixelStack = new byte[MAX_STACK_SIZE + 1];
        }
        int dataSize = read();
        // With a minimum code size of 8, clear is 256, the end code is 257, new codes start at
        // 258, and codes begin 9 bits wide.
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = nullCode;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        // Codes below clear stand for a single pixel with that index.
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }
        int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
        for (int i = 0; i < npix; ) {
            if (top == 0) {
                // Bits arrive least significant first. Each new byte is shifted in above the bits
                // already held until a whole code is available, and the next sub-block is read
                // when the current one is used up.
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi] & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code beyond the next free slot, or the end code, stops decoding; pixels not
                // yet filled are set to 0 below.
                if (code > available || code == endOfInformation) {
                    break;
                }
                if (code == clear) {
                    // Clear resets the code width and the table, and the next code is taken as a
                    // single pixel.
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = nullCode;
                    continue;
                }
                if (oldCode == nullCode) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                // A code equal to the next free slot is not in the table yet. It stands for the
                // previous string plus that string's first pixel, so first is pushed and the walk
                // starts from oldCode.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                // Follows prefix links back to a single-pixel code and pushes each suffix, so the
                // string lies reversed on pixelStack and pops out in order.
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                pixelStack[top++] = (byte) first;
                // Adds the previous string plus this string's first pixel as a new entry. When the
                // next free code reaches a power of two, codes widen by one bit; for example, at
                // 512 codeSize goes from 9 to 10 and codeMask from 511 to 1023.
                if (available < MAX_STACK_SIZE) {
                    prefix[available] = (short) oldCode;
                    suffix[available] = (byte) first;
                    available++;
                    if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                        codeSize++;
                        codeMask += available;
                    }
                }
                oldCode = inCode;
            }
            // Each pass of the loop outputs one pixel from the stack top; a new code is read only
            // when the stack is empty.
            top--;
            pixels[pi++] = pixelStack[top];
            i++;
        }
        // Pixels past a truncated stream get index 0.
        for (int i = pi; i < npix; i++) {
            pixels[i] = 0;
        }
    }

    // 按上一帧的处置方式得到画布，再把本帧画上去
    private Bitmap composeFrame() {
        int[] dest = new int[width * height];
        // The base follows the previous image's disposal: 3 restores the copy saved before that
        // image, any other value starts from the last composed frame, and 2 also clears that
        // image's rectangle to transparent.
        int[] base = lastDispose == 3 ? restoreCanvas : previousCanvas;
        if (base != null) {
            System.arraycopy(base, 0, dest, 0, dest.length);
            if (lastDispose == 2) {
                for (int y = lastY; y < Math.min(lastY + lastH, height); y++) {
                    for (int x = lastX; x < Math.min(lastX + lastW, width); x++) {
                        dest[y * width + x] = 0;
                    }
                }
            }
        }
        if (dispose == 3) {
            // This image has disposal 3, so the canvas is copied before it is drawn on and used as
            // the next base.
            restoreCanvas = dest.clone();
        }
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < ih; i++) {
            int line = i;
            // Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every
            // 4th from 2, then every 2nd from 1. For 10 rows the order is 0, 8, 4, 2, 6, 1, 3, 5,
            // 7, 9.
            if (interlace) {
                if (iline >= ih) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += iy;
            // Rows below the screen and pixels to the right of it are dropped.
            if (line < height) {
                int k = line * width;
                int dx = k + ix;
                int dlim = Math.min(dx + iw, k + width);
                int sx = i * iw;
                while (dx < dlim) {
                    int index = pixels[sx++] & 0xff;
                    int c = index < act.length ? act[index] : 0;
                    // Table entries read from the file always have alpha 0xff, so only the
                    // transparent entry or an out-of-range index gives 0, which leaves the base
                    // pixel showing.
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                }
            }
        }
        // The composed canvas becomes the base for the next image; createBitmap copies the pixel
        // array into the Bitmap.
        previousCanvas = dest;
        return Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_8888);
    }
}
