/*
 * Wraps java.io.File work: recursive deletion, child lookup that can create one directory level,
 * PNG bitmap writing that logs failures instead of throwing, and finding a "themes" folder in the
 * app's internal files directory via getChildFile.
 */
package app.helpers

import android.content.Context
import android.graphics.Bitmap
import logging.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class FileUtils(){

    companion object

    /**
     * Deletes depth-first, children before their parent, because File.delete fails on a non-empty
     * directory; a null listFiles result skips the children, and delete results are ignored.
     */
    fun deleteRecursively(file : File) {
            if(file.isDirectory) {
                file.listFiles()?.let { files ->
                    for (child : File in files) {
                        deleteRecursively(child);
                    }
                }
            }
            file.delete();
        }


    fun getChildFile(parent : File, child : String, createDir : Boolean) : File{
        val file =  File(parent,child);

        // mkdir creates only one level, so if the parent is missing nothing is made, yet the File
        // is still returned.
        if(!fileExists(file) && createDir) file.mkdir();

        return file;
    }

    fun saveBitmap(tag:String,directory: File, filename: String, bitmap: Bitmap) {
        val target = File(directory, filename);
        try {
            val os = FileOutputStream(target);
            // PNG is lossless, so the quality of 100 has no effect; any failure reaches only the
            // log under the given tag.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
        } catch (e: FileNotFoundException) {
            Logger.tag(tag).e("Could not write bitmap with name %s to disk because %s",filename, e)
        } catch (e: IOException) {
            Logger.tag(tag).e("Could not write bitmap with name %s to disk because %s", filename, e)
        }
    }

    fun fileExists(file : File) : Boolean {
        return file.exists();
    }


    fun getThemesDir(context : Context, createDir : Boolean) : File {
        val base = context.filesDir;

        return getChildFile(base,"themes", createDir);
    }

    fun makeDirectory(file : File) : Boolean {
        return file.mkdir();
    }
}
