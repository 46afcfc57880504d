/*
 * Wraps an androidx DocumentFile as a DocumentNode and answers node queries by delegating to the
 * wrapped file and its content URI. Child lookup goes through getChildNodes, which turns every
 * listing failure into an empty array. resolvePath and createChild build on that lookup to reuse a
 * matching child before asking the file to create one. Streams are opened through the caller's
 * ContentResolver on the document URI, and a null stream becomes an IOException naming the path.
 * The display path is computed once from the URI and kept in cachedName for later calls.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DocumentInfo extends DocumentNode {
   /**
    * Filled lazily by getFilePath with the resolved path, or with the URI string when no path can
    * be derived; it stays null until the first call.
    */
   public String cachedName;
   public final DocumentFile document;

   public DocumentInfo(DocumentFile document) {
      this.document = document;
   }

   // Walks the path segment by segment, reusing matching child directories or creating missing ones.
   public final DocumentNode resolvePath(String path) {
      // current moves forward one segment at a time, and a null at any step ends the walk and
      // becomes the result. For "a/b", the node found or created for "a" becomes the parent that
      // is searched or extended for "b".
      DocumentInfo current = this;
      for (String segment : path.split(File.separator)) {
         DocumentFile file = current.document;
         lookup: {
            // Only documents that are not న() or that are 劙() are searched or extended; any other
            // document ends the walk with null.
            if (!file.exists() || file.isDirectory()) {
               // For file-scheme URIs the directory is made on disk first, and creation is then
               // attempted directly without scanning children.
               if (current.canRead()) {
                  current.ensureDirectory();
               } else {
                  DocumentInfo[] children = current.getChildNodes();
                  if (children.length != 0) {
                     // Stops at the first child that is 劙() and whose 韡() equals the segment,
                     // keeping it as current. If none matches, control falls through to creation,
                     // which overwrites current.
                     for (DocumentInfo child : children) {
                        current = child;
                        if (child.document.isDirectory() && segment.equals(child.document.getName())) {
                           break lookup;
                        }
                     }
                  }
               }

               try {
                  // Creation is asked of the parent's file, not of current; a null result or any
                  // throwable yields null and stops the walk.
                  DocumentFile created = file.createDirectory(segment);
                  if (created != null) {
                     current = new DocumentInfo(created);
                  } else {
                     current = null;
                  }
               } catch (Throwable e) {
                  current = null;
               }
            } else {
               current = null;
            }
         }

         if (current == null) {
            break;
         }
      }

      return current;
   }

   public final void ensureDirectory() {
      DocumentFile file = this.document;
      if (file.exists()) {
         file.isDirectory();
         return;
      }
      // Only file-scheme URIs carry a filesystem path usable with java.io.File, and a null path
      // skips creation.
      if (this.canRead()) {
         String path = file.getUri().getPath();
         if (path != null) {
            (new File(path)).mkdirs();
         }
      }
   }

   @Override
   public final DocumentNode getParent() {
      // A null parent returns null rather than a wrapper.
      DocumentFile parent = this.document.getParentFile();
      if (parent == null) {
         return null;
      }
      return new DocumentInfo(parent);
   }

   @Override
   public final boolean isRoot() {
      // a file (its callers then go on with the parent folder)
      return this.document.isFile();
   }

   @Override
   public final DocumentNode createChild(String mimeType, String displayName) {
      DocumentFile file = this.document;
      // Uses the same gate as resolvePath: documents that are న() and not 劙() never get children,
      // and the method returns null.
      if (!file.exists() || file.isDirectory()) {
         if (this.canRead()) {
            this.ensureDirectory();
            // For file-scheme URIs the directory is made first, and the requested MIME type is
            // replaced with "null/null" before creation.
            mimeType = "null/null";
         } else {
            DocumentInfo[] children = this.getChildNodes();
            if (children.length != 0) {
               for (DocumentInfo child : children) {
                  // An existing child that is 灚() with the same 韡() is returned as it is instead
                  // of creating a new file.
                  if (child.document.isFile() && displayName.equals(child.document.getName())) {
                     return child;
                  }
               }
            }
         }

         try {
            // A null file or any throwable from createFile falls through to the null return.
            DocumentFile created = file.createFile(mimeType, displayName);
            if (created != null) {
               return new DocumentInfo(created);
            }
         } catch (Throwable e) {
            // creation failures are reported as null
         }
      }
      return null;
   }

   @Override
   public final boolean exists() {
      return this.document.exists();
   }

   @Override
   public final boolean isFile() {
      return this.document.isFile();
   }

   public final DocumentInfo[] getChildNodes() {
      DocumentFile file = this.document;
      // Documents that are not 劙() are not listed and yield an empty array.
      if (!file.isDirectory()) {
         return new DocumentInfo[0];
      }
      try {
         // Each listed DocumentFile is wrapped one-to-one in listFiles order. Any throwable,
         // including UnsupportedOperationException, gives an empty array instead.
         DocumentFile[] files = file.listFiles();
         int length = files.length;
         DocumentInfo[] children = new DocumentInfo[length];
         for (int i = 0; i < length; i++) {
            children[i] = new DocumentInfo(files[i]);
         }
         return children;
      } catch (UnsupportedOperationException e) {
         return new DocumentInfo[0];
      } catch (Throwable e) {
         return new DocumentInfo[0];
      }
   }

   @Override
   public final boolean canRead() {
      // True only when the URI scheme is "file", compared without case. resolvePath, createChild
      // and ensureDirectory use it to choose the filesystem route.
      return "file".equalsIgnoreCase(this.document.getUri().getScheme());
   }

   @Override
   public final boolean isDirectory() {
      return this.document.isDirectory();
   }

   @Override
   public final boolean deleteChild(String displayName) {
      try {
         DocumentFile child = this.document.findFile(displayName);
         return child != null && child.delete();
      } catch (Throwable e) {
         return false;
      }
   }

   @Override
   public final InputStream openInputStream(Context context) throws IOException {
      InputStream stream = context.getContentResolver().openInputStream(this.document.getUri());
      if (stream == null) {
         StringBuilder message = new StringBuilder("failed to open ");
         message.append(this.getFilePath());
         message.append(" for reading");
         throw new IOException(message.toString());
      } else {
         return stream;
      }
   }

   @Override
   public final OutputStream openOutputStream(Context context) throws IOException {
      // "w" is the write mode passed to ContentResolver.openOutputStream; a null stream becomes an
      // IOException naming the path.
      OutputStream stream = context.getContentResolver().openOutputStream(this.document.getUri(), "w");
      if (stream == null) {
         StringBuilder message = new StringBuilder("failed to open ");
         message.append(this.getFilePath());
         message.append(" for 'w' mode");
         throw new IOException(message.toString());
      } else {
         return stream;
      }
   }

   @Override
   public final DocumentNode[] listChildren(ItemFilter filter) {
      DocumentInfo[] children = this.getChildNodes();
      if (children.length != 0) {
         // Rejected children are removed from a copy. If the filter keeps all of them, the
         // original array is returned. For example, with three children and one rejected, a new
         // two-element array is returned.
         ArrayList<DocumentInfo> list = new ArrayList<>(Arrays.asList(children));
         Iterator<DocumentInfo> iterator = list.listIterator();
         int removed = 0;
         while (iterator.hasNext()) {
            if (!filter.accept(iterator.next())) {
               iterator.remove();
               removed++;
            }
         }

         if (removed != 0) {
            return list.toArray(new DocumentInfo[0]);
         }
      }

      return children;
   }

   @Override
   public final long getLength() {
      // The file's date: the backup and export lists show it as such.
      return this.document.lastModified();
   }

   @Override
   public final long getTimestamp() {
      return this.document.lastModified();
   }

   @Override
   public final String getName() {
      return this.document.getName();
   }

   /** True for a plain file (a file: URI), which needs no document permission checks. */
   public final boolean isLocalFile() {
      return "file".equals(getUri().getScheme());
   }

   @Override
   public final Uri getUri() {
      return this.document.getUri();
   }

   @Override
   public final String getFilePath() {
      // Computed once under a lock on the wrapped DocumentFile. The URI string is the fallback
      // when CoroutineUtils.getPathFromUri returns null.
      if (this.cachedName == null) {
         DocumentFile file = this.document;
         synchronized (file) {
            Uri uri = this.document.getUri();
            String path = CoroutineUtils.getPathFromUri(CoroutineUtils.getApp(), uri);
            if (path == null) {
               this.cachedName = uri.toString();
            } else {
               this.cachedName = path;
            }
         }
      }
      return this.cachedName;
   }

   @Override
   public final String getMimeType() {
      // A null type from getType() is reported as the generic binary type.
      String type = this.document.getType();
      if (type == null) {
         type = "application/octet-stream";
      }

      return type;
   }
}
