/*
 * Imports category data from CSV rows in sections: a version line, then system category names,
 * then app-to-category assignments. Each section is written to content providers in one batch. The
 * constructor snapshots the category registry into sysCategoryIdsByName, a label-to-id map used to
 * spot taken names and known user ids. importSystemCategories records each name from the file in
 * categoryIdsByName, and importAppCategories reads that same map, so those names resolve without
 * new inserts when both run on one instance. Both import methods take and return the running line
 * number and stop at the first short row after their header.
 */
package unnamed;

import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterMapKt;
import androidx.collection.ScatterSetKt;
import androidx.core.util.SparseArrayKt;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class CategoryImporter extends ImporterBase {

   /**
    * Category name to id for every category the import can resolve; importSystemCategories fills
    * it with names from the file, and importAppCategories adds registry user ids and freshly
    * inserted rows.
    */
   public final MutableScatterMap categoryIdsByName = ScatterMapKt.mutableScatterMapOf();
   /**
    * Registry label to id, built once from a snapshot in the constructor and only read afterwards.
    */
   public final MutableScatterMap sysCategoryIdsByName;

   /**
    * Reads two-column rows after the sys category id header, then queues one update of the name
    * column per cid and applies them as one batch. Returns the line number of the last row read,
    * and throws if any update in the batch changed nothing.
    */
   public final int importSystemCategories(Context context, CsvReader reader, int lineNumber, ImportLogger logger) throws Exception {
      MutableScatterMap sysNames = ScatterMapKt.mutableScatterMapOf();
      boolean headerFound = false;

      while (true) {
         String[] row = reader.readNext();
         if (row == null) {
            break;
         }

         ++lineNumber;

         try {
            // A row of one cell or none ends the section once the header has been seen; before
            // that it is skipped.
            if (row.length > 1) {
               // A row with the wrong column count is logged by the catch below and skipped; it
               // does not end the import.
               if (row.length != 2) {
                  String message = "column number " + row.length + " is not correct, ignore it!";
                  throw new IllegalArgumentException(message);
               }

               // Every two-column row before the header, and the header row itself, is consumed
               // without being imported.
               if (!headerFound) {
                  if ("Sys category id".equals(row[0])) {
                     headerFound = true;
                  }
                  continue;
               }

               int categoryId = Integer.parseInt(row[0]);
               // Only ids from -1 through 1023 pass here; importAppCategories treats registry ids
               // of 1024 and up as user categories.
               if (categoryId < -1 || categoryId > 1023) {
                  throw new Exception("id #" + categoryId + " is not a system category id!");
               }

               // Append "1" until the name no longer clashes with a reserved category.
               String name = row[1];
               // Example: if the registry holds a valid category labelled Games, the name becomes
               // Games1, then Games11 if that label is also valid, and so on until no valid id
               // answers.
               while (true) {
                  Integer existingId = (Integer) this.sysCategoryIdsByName.get(name);
                  if (existingId == null || !CategoryRegistry.isValidId(existingId)) {
                     break;
                  }
                  name = name + "1";
               }

               // A later row with the same id overwrites the earlier name, so each id gets only
               // one update.
               sysNames.put(categoryId, name);
               logger.log("set #" + categoryId + " sys category name as [" + name + "]");
               // Keyed by the name as written in the file, so app rows naming that category map
               // straight to this id.
               this.categoryIdsByName.put(row[1], categoryId);
               continue;
            }

            if (!headerFound) {
               continue;
            }
         } catch (Throwable e) {
            String message = "Sys category line #" + lineNumber + ": error, " + e;
            ImporterBase.logError(message);
            logger.log(message);
            continue;
         }

         // Reached only for a short row after the header, which ends the section.
         break;
      }

      if (sysNames.isNotEmpty()) {
         Map nameMap = sysNames.asMap();
         ContentBatchHelper.clearBatch();
         Uri uri = CategoryUri.CONTENT_URI;
         ContentValues values = new ContentValues(1);
         Iterator iterator = nameMap.entrySet().iterator();

         while (iterator.hasNext()) {
            String[] selectionArgs = new String[1];
            Map.Entry entry = (Map.Entry) iterator.next();
            int categoryId = (Integer) entry.getKey();
            values.put("name", (String) entry.getValue());
            selectionArgs[0] = Integer.toString(categoryId);
            ContentBatchHelper.update(context, uri, values, "cid=?", selectionArgs);
         }

         ContentProviderResult[] results = ContentBatchHelper.applyBatch(context);
         int errorCount;
         // A null batch result counts every queued update as failed; three names give three
         // errors.
         if (results == null) {
            errorCount = nameMap.size();
         } else {
            errorCount = 0;
            for (ContentProviderResult result : results) {
               Integer count = result.count;
               // An update whose count is null or zero matched no row with that cid.
               if ((count == null ? 0 : count.intValue()) == 0) {
                  ++errorCount;
                  logger.log("failed to set the name of system category, " + result);
               }
            }
         }

         if (errorCount > 0) {
            throw new Exception(errorCount + " errors while setting " + sysNames._size + " system categories to db!");
         }
      }

      return lineNumber;
   }

   /**
    * Reads four-column rows after a header starting with App, taking column 1 as the package and
    * column 2 as the category name. Unknown names are inserted as new categories, then each
    * package whose name resolves gets its ucat column updated. Failures here are only logged,
    * never thrown; returns the line number of the last row read.
    */
   public final int importAppCategories(Context context, CsvReader reader, int lineNumber, ImportLogger logger) throws IOException {
      MutableScatterMap appCategories = ScatterMapKt.mutableScatterMapOf();
      MutableScatterSet newCategories = ScatterSetKt.mutableScatterSetOf();
      boolean headerFound = false;
      MutableScatterMap userCategoryIds;

      while (true) {
         String[] row = reader.readNext();
         // Same object as categoryIdsByName, so names recorded by importSystemCategories resolve
         // here and ids added here stay on the instance.
         userCategoryIds = this.categoryIdsByName;
         if (row == null) {
            break;
         }

         ++lineNumber;

         try {
            // A short row ends the section once the header is seen; before that it is ignored.
            if (row.length <= 1) {
               if (headerFound) {
                  break;
               }
            } else {
               if (row.length != 4) {
                  String message = "column number " + row.length + " is not correct, ignore it!";
                  throw new IllegalArgumentException(message);
               }

               if (!headerFound) {
                  if ("App".equals(row[0])) {
                     headerFound = true;
                  }
               } else {
                  String packageName = row[1];
                  String categoryName = row[2];
                  if (packageName.length() == 0) {
                     throw new Exception("package name is empty!");
                  }

                  if (categoryName.length() == 0) {
                     throw new Exception("category name is empty!");
                  }

                  // A registry label with an id of 1024 or more is reused directly; any other name
                  // not yet resolved is queued for insertion, and the set keeps each name once.
                  Integer categoryId = (Integer) this.sysCategoryIdsByName.get(categoryName);
                  if (categoryId != null && categoryId.intValue() >= 1024) {
                     userCategoryIds.put(categoryName, categoryId);
                  } else if (userCategoryIds.get(categoryName) == null) {
                     newCategories.add(categoryName);
                  }

                  // A later row for the same package replaces the earlier category name.
                  appCategories.put(packageName, categoryName);
               }
            }
         } catch (Throwable e) {
            String message = "App/category line #" + lineNumber + ": error, " + e;
            ImporterBase.logError(message);
            Diagnostics2.logEvent(context, message);
            logger.log(message);
         }
      }

      // Nothing is written when no valid app row was read.
      if (appCategories.isNotEmpty()) {
         if (newCategories.isNotEmpty()) {
            Collection categoryNames = newCategories.asSet();
            ContentBatchHelper.clearBatch();
            Uri uri = CategoryUri.CONTENT_URI;
            // One ContentValues is reused for all inserts; both keys are overwritten per name,
            // with sys fixed at 0.
            ContentValues values = new ContentValues(2);
            for (String name : (Collection<String>) categoryNames) {
               values.put("name", name);
               values.put("sys", Integer.valueOf(0));
               ContentBatchHelper.insert(context, uri, values);
            }

            ContentProviderResult[] results = ContentBatchHelper.applyBatch(context);
            if (results == null) {
               categoryNames.size();
            } else {
               for (ContentProviderResult result : results) {
                  Integer count = result.count;
                  if ((count == null ? 0 : count.intValue()) == 0) {
                     logger.log("failed to add a user category, " + result);
                  }
               }
            }

            // Rereads category rows so names inserted above get the ids the provider assigned,
            // taking column 1 as the id and column 2 as the name and overwriting any earlier entry
            // for that name.
            Cursor cursor = CategoryQuery.query(context, 0);
            if (cursor != null) {
               do {
                  int categoryId = cursor.getInt(1);
                  String name = cursor.getString(2);
                  cursor.getInt(3);
                  userCategoryIds.put(name, categoryId);
               } while (cursor.moveToNext());

               cursor.close();
            }

            // Visit every occupied slot of the set's hash table.
            Object[] elements = newCategories.elements;
            long[] metadata = newCategories.metadata;
            // Each long in metadata holds eight one-byte slots, and a byte below 128 marks an
            // occupied slot. Groups where every byte has its high bit set and low bit clear are
            // skipped whole. The last group covers seven slots: with group equal to lastIndex, ~0
            // >>> 31 is 1, so slotCount is 8 - 1 = 7, and the loop then stops.
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
               int group = 0;
               while (true) {
                  long slots = metadata[group];
                  if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                     int slotCount = 8 - (~(group - lastIndex) >>> 31);
                     for (int slot = 0; slot < slotCount; slot++) {
                        if ((slots & 0xFFL) < 128L) {
                           String name = (String) elements[(group << 3) + slot];
                           // Logs the id each new name received, or null when the reread did not
                           // return that name.
                           logger.log("add user category #" + userCategoryIds.get(name) + " [" + name + "]");
                        }
                        slots >>= 8;
                     }
                     if (slotCount != 8) {
                        break;
                     }
                  }
                  if (group == lastIndex) {
                     break;
                  }
                  group++;
               }
            }
         }

         // Resolve each package's category name to its id.
         MutableScatterMap appCategoryIds = ScatterMapKt.mutableScatterMapOf();
         // Packages whose category name still has no id after the insert and reread are dropped
         // without an update.
         Object[] packages = appCategories.keys;
         Object[] categoryNames = appCategories.values;
         long[] metadata = appCategories.metadata;
         int lastIndex = metadata.length - 2;
         if (lastIndex >= 0) {
            int group = 0;
            while (true) {
               long slots = metadata[group];
               if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                  int slotCount = 8 - (~(group - lastIndex) >>> 31);
                  for (int slot = 0; slot < slotCount; slot++) {
                     if ((slots & 0xFFL) < 128L) {
                        int index = (group << 3) + slot;
                        Object key = packages[index];
                        String categoryName = (String) categoryNames[index];
                        String packageName = (String) key;
                        Integer categoryId = (Integer) userCategoryIds.get(categoryName);
                        if (categoryId != null) {
                           appCategoryIds.put(packageName, categoryId);
                        }
                     }
                     slots >>= 8;
                  }
                  if (slotCount != 8) {
                     break;
                  }
               }
               if (group == lastIndex) {
                  break;
               }
               group++;
            }
         }

         // The name map is not read again once every package has its id.
         appCategories.clear();
         Object[] idPackages = appCategoryIds.keys;
         Object[] ids = appCategoryIds.values;
         long[] idMetadata = appCategoryIds.metadata;
         int idLastIndex = idMetadata.length - 2;
         if (idLastIndex >= 0) {
            int group = 0;
            while (true) {
               long slots = idMetadata[group];
               if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                  int slotCount = 8 - (~(group - idLastIndex) >>> 31);
                  for (int slot = 0; slot < slotCount; slot++) {
                     if ((slots & 0xFFL) < 128L) {
                        int index = (group << 3) + slot;
                        Object key = idPackages[index];
                        logger.log("set category #" + ((Number) ids[index]).intValue() + " to " + (String) key);
                     }
                     slots >>= 8;
                  }
                  if (slotCount != 8) {
                     break;
                  }
               }
               if (group == idLastIndex) {
                  break;
               }
               group++;
            }
         }

         // Queues one update per package, setting ucat where pkg matches; the single ContentValues
         // is reused, its ucat overwritten each time.
         Map packageCategoryIds = appCategoryIds.asMap();
         ContentBatchHelper.clearBatch();
         Uri uri = UninstallerContract.PACKAGE_URI;
         ContentValues values = new ContentValues(1);
         Iterator iterator = packageCategoryIds.entrySet().iterator();

         while (iterator.hasNext()) {
            String[] selectionArgs = new String[1];
            Map.Entry entry = (Map.Entry) iterator.next();
            selectionArgs[0] = (String) entry.getKey();
            values.put("ucat", (Integer) entry.getValue());
            ContentBatchHelper.update(context, uri, values, "pkg=?", selectionArgs);
         }

         ContentProviderResult[] results = ContentBatchHelper.applyBatch(context);
         // A null batch result goes unreported, and zero-count rows are logged as ignorable;
         // neither throws.
         if (results != null) {
            for (ContentProviderResult result : results) {
               Integer count = result.count;
               if ((count == null ? 0 : count.intValue()) == 0) {
                  logger.log("can be ignored, failed to set the user category for an app, " + result);
               }
            }
         }
      }

      return lineNumber;
   }

   /**
    * Scans rows until a single-cell row starting with version=, parses what follows those eight
    * characters, and returns how many rows were consumed. Example: version=1 passes; version=2
    * throws as unsupported; version=x, version=0, or reaching the end without the line throws as
    * missing.
    */
   public static int readVersion(Context context, CsvReader reader, ImportLogger logger) throws Exception {
      int lineCount = 0;
      int version;
      while (true) {
         String[] row = reader.readNext();
         // Reset on each pass so that running out of rows leaves -1.
         version = -1;
         if (row == null) {
            break;
         }

         ++lineCount;
         if (row.length != 1 || !row[0].startsWith("version=")) {
            continue;
         }

         try {
            version = Integer.parseInt(row[0].substring(8));
         } catch (NumberFormatException e) {
            // An unparsable version is reported as missing below.
         }
         break;
      }

      if (version <= 0) {
         throw new Exception("failed to find version information");
      }
      if (version > 1) {
         throw new Exception("version " + version + " does not support, latest supported version is 1");
      }
      String message = "version " + version + " ok";
      Diagnostics2.logEvent(context, message);
      logger.log(message);
      return lineCount;
   }

   /**
    * Posts an import event carrying the given status to the event bus.
    */
   public static void postStatus(int status) {
      EventBus2.INSTANCE.post(new ImportEvent(2, 3, status, null));
   }

   /**
    * Posts an import event carrying the result node to the event bus.
    */
   public static void postResult(DocumentNode node) {
      EventBus2.INSTANCE.post(new ImportEvent(3, 0, 0, node));
   }

   /**
    * Clones the registry while holding its lock, then builds the label map from the clone, so the
    * lock is not held during iteration. Labels go through toString, and a repeated label keeps the
    * id of the entry visited later.
    */
   public CategoryImporter() {
      MutableScatterMap namesToIds = ScatterMapKt.mutableScatterMapOf();
      SparseArray sysNames;
      SparseArray lock = sysNames = CategoryRegistry.categories;
      SparseArray snapshot;
      synchronized (lock) {
         snapshot = sysNames.clone();
      }

      Iterator iterator = SparseArrayKt.valueIterator(snapshot);

      while (iterator.hasNext()) {
         SortableItem appCategory = (SortableItem) iterator.next();
         namesToIds.put(appCategory.label.toString(), appCategory.id);
      }

      this.sysCategoryIdsByName = namesToIds;
   }
}
