/*
 * Represents a document reached through the platform's document provider, addressed by uri and
 * queried through context. Mode 1, from the three-argument constructor, supports creating, listing
 * and renaming children. Mode 0 throws UnsupportedOperationException for those calls. Both modes
 * run the same queries, reading provider columns through DocumentUtils. Every child built here
 * gets this object as parent and shares its context. Provider failures come back as null or false
 * instead of exceptions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.util.ArrayList;

public final class SafDocumentFile extends DocumentFile {
   public final byte mode;
   public Context context;
   public Uri uri;

   /**
    * Leaves context and uri null, so they must be assigned before any query or delete on this
    * object.
    */
   public SafDocumentFile(DocumentFile parent) {
      super(parent);
      this.mode = (byte)0;
   }

   public SafDocumentFile(SafDocumentFile parent, Context context, Uri uri) {
      super(parent);
      this.mode = (byte)1;
      this.context = context;
      this.uri = uri;
   }

   @Override
   public final DocumentFile createFile(String mimeType, String displayName) {
      switch(this.mode) {
      case 0:
         throw new UnsupportedOperationException();
      default:
         Context context = this.context;
         Uri created = null;
         try {
            created = DocumentsContract.createDocument(context.getContentResolver(), this.uri, mimeType, displayName);
         } catch (Exception e) {
            // creation failed; reported as null
         }
         return created != null ? new SafDocumentFile(this, context, created) : null;
      }
   }

   @Override
   public final DocumentFile createDirectory(String displayName) {
      switch(this.mode) {
      case 0:
         throw new UnsupportedOperationException();
      default:
         Context context = this.context;
         Uri created = null;
         try {
            // Passing the directory MIME type asks the provider for a folder instead of a file.
            created = DocumentsContract.createDocument(context.getContentResolver(), this.uri, "vnd.android.document/directory", displayName);
         } catch (Exception e) {
            // creation failed; reported as null
         }
         return created != null ? new SafDocumentFile(this, context, created) : null;
      }
   }

   @Override
   public final boolean delete() {
      switch(this.mode) {
      case 0: {
         boolean deleted = false;
         try {
            // Any exception from the provider, including a null context or uri, yields false.
            deleted = DocumentsContract.deleteDocument(this.context.getContentResolver(), this.uri);
         } catch (Exception e) {
            // deletion failed; reported as false
         }
         return deleted;
      }
      default: {
         boolean deleted = false;
         try {
            deleted = DocumentsContract.deleteDocument(this.context.getContentResolver(), this.uri);
         } catch (Exception e) {
            // deletion failed; reported as false
         }
         return deleted;
      }
      }
   }

   @Override
   public final boolean canRead() {
      switch(this.mode) {
      case 0:
         // Needs both a granted read permission (flag 1, result 0 meaning granted) and a non-empty
         // MIME type, so a document whose type can't be read is treated as unreadable.
         return this.context.checkCallingOrSelfUriPermission(this.uri, 1) == 0 && !TextUtils.isEmpty(DocumentUtils.queryColumn(this.context, this.uri, "mime_type"));
      default:
         return this.context.checkCallingOrSelfUriPermission(this.uri, 1) == 0 && !TextUtils.isEmpty(DocumentUtils.queryColumn(this.context, this.uri, "mime_type"));
      }
   }

   @Override
   public final boolean canWrite() {
      switch(this.mode) {
      case 0:
         return DocumentUtils.canWrite(this.context, this.uri);
      default:
         return DocumentUtils.canWrite(this.context, this.uri);
      }
   }

   @Override
   public final boolean exists() {
      switch(this.mode) {
      case 0:
         return DocumentUtils.exists(this.context, this.uri);
      default:
         return DocumentUtils.exists(this.context, this.uri);
      }
   }

   @Override
   public final String getName() {
      switch(this.mode) {
      case 0:
         return DocumentUtils.queryColumn(this.context, this.uri, "_display_name");
      default:
         return DocumentUtils.queryColumn(this.context, this.uri, "_display_name");
      }
   }

   @Override
   public final String getType() {
      switch(this.mode) {
      case 0: {
         String type = DocumentUtils.queryColumn(this.context, this.uri, "mime_type");
         // Directories report no type, so null means either a directory or a missing type.
         return "vnd.android.document/directory".equals(type) ? null : type;
      }
      default: {
         String type = DocumentUtils.queryColumn(this.context, this.uri, "mime_type");
         return "vnd.android.document/directory".equals(type) ? null : type;
      }
      }
   }

   @Override
   public final Uri getUri() {
      switch(this.mode) {
      case 0:
         return this.uri;
      default:
         return this.uri;
      }
   }

   @Override
   public final boolean isDirectory() {
      switch(this.mode) {
      case 0:
         return "vnd.android.document/directory".equals(DocumentUtils.queryColumn(this.context, this.uri, "mime_type"));
      default:
         return "vnd.android.document/directory".equals(DocumentUtils.queryColumn(this.context, this.uri, "mime_type"));
      }
   }

   @Override
   public final boolean isFile() {
      switch(this.mode) {
      case 0: {
         String type = DocumentUtils.queryColumn(this.context, this.uri, "mime_type");
         // A document with no readable type is neither a file nor a directory.
         return !"vnd.android.document/directory".equals(type) && !TextUtils.isEmpty(type);
      }
      default: {
         String type = DocumentUtils.queryColumn(this.context, this.uri, "mime_type");
         return !"vnd.android.document/directory".equals(type) && !TextUtils.isEmpty(type);
      }
      }
   }

   @Override
   public final long lastModified() {
      switch(this.mode) {
      case 0:
         // 0 is returned as the fallback when no modification time can be read.
         return DocumentUtils.queryLong(this.context, this.uri, "last_modified", 0L);
      default:
         return DocumentUtils.queryLong(this.context, this.uri, "last_modified", 0L);
      }
   }

   @Override
   public final DocumentFile[] listFiles() {
      switch(this.mode) {
      case 0:
         throw new UnsupportedOperationException();
      default:
         Context context = this.context;
         ContentResolver resolver = context.getContentResolver();
         Uri treeUri = this.uri;
         // Built outside the try, so a uri with no document ID makes this call throw instead of
         // returning an empty array.
         Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(treeUri));
         ArrayList<Uri> results = new ArrayList<>();
         Cursor cursor = null;
         try {
            // Only the document ID column is fetched, and each ID is turned into a tree-based URI
            // under this.uri.
            cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
            while (cursor.moveToNext()) {
               String documentId = cursor.getString(0);
               results.add(DocumentsContract.buildDocumentUriUsingTree(this.uri, documentId));
            }
         } catch (Exception e) {
            e.toString();
         } finally {
            // A runtime exception thrown while closing the cursor propagates, while a checked one
            // is dropped.
            if (cursor != null) {
               try {
                  MiscHelpers.closeQuietly(cursor);
               } catch (RuntimeException e) {
                  throw e;
               } catch (Exception e) {
                  // checked failures on close are ignored
               }
            }
         }
         Uri[] uris = results.toArray(new Uri[0]);
         DocumentFile[] files = new DocumentFile[uris.length];
         for (int i = 0; i < uris.length; i++) {
            // Each child shares this context and has this object as its parent.
            files[i] = new SafDocumentFile(this, context, uris[i]);
         }
         return files;
      }
   }

   @Override
   public final boolean renameTo(String displayName) {
      switch(this.mode) {
      case 0:
         throw new UnsupportedOperationException();
      default:
         try {
            Uri renamed = DocumentsContract.renameDocument(this.context.getContentResolver(), this.uri, displayName);
            if (renamed != null) {
               // The provider may return a new URI, so it replaces uri and later calls address the
               // renamed document. On null or an exception, uri stays as it was and false is
               // returned.
               this.uri = renamed;
               return true;
            }
         } catch (Exception e) {
            // rename failed; reported as false
         }
         return false;
      }
   }
}
