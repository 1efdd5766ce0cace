/*
 * Writes raw byte buffers into a named file under the app-specific external files directory.
 * open(dir) must run before writeFile and close, because it creates the stream and channel that
 * both of them use. open also creates the directory when needed and deletes any existing file of
 * the same name, so each session starts from an empty file. I/O failures in all three methods are
 * rethrown as RuntimeException.
 */
package com.ld.cloudsdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class WriteFileUtil {

    public File outFile;
    public FileOutputStream fileOutputStream = null;
    public FileChannel fileChannel = null;
    public Context context;
    public String fileName ;
    public WriteFileUtil(Context mContext, String mFileName) {
        context = mContext;
        fileName = mFileName;
    }

    public void close(){
        try {
            // The channel is closed before the stream that produced it; both were set by open.
            fileChannel.close();
            fileOutputStream.close();
        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }
    public void open(String dir){

        File file = context.getExternalFilesDir(dir);
        if (!file.exists()){
            file.mkdirs();
        }
        outFile = new File(file,fileName);
        // An existing file is removed first, so data from an earlier session is not kept.
        if (outFile.exists())
            outFile.delete();

        try {
            fileOutputStream = new FileOutputStream(outFile);
            fileChannel = fileOutputStream.getChannel();
        }catch (FileNotFoundException e){
            throw new RuntimeException(e);
        }
    }

    public void writeFile(ByteBuffer inputBuffer){
        // rewind sets the position to 0, so the whole buffer up to its limit is written however
        // far it was read before; the loop repeats because one channel write may write fewer bytes
        // than remain.
        try {
            ((Buffer) inputBuffer).rewind();
            while (inputBuffer.hasRemaining())
                fileChannel.write(inputBuffer);

        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }
}
