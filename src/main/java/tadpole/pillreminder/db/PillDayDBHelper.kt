/*
 * Static Realm access for PillDayDB rows. Each call opens the default Realm, works on it, and
 * closes it. Reads copy rows out with copyFromRealm and convert them to PillDay, so the results
 * stay usable after the close. Writes go through savePillDay, which gives unsaved days the next
 * id. Single-record lookups never return null; when no row is found, they return a blank day whose
 * id is PillDayDB.NO_ID.
 */
package tadpole.pillreminder.db

import io.realm.Realm
import io.realm.Sort

import java.util.ArrayList
import java.util.Calendar

import tadpole.pillreminder.models.PillDay

class PillDayDBHelper {

    companion object {

        /**
         * Each day is saved in its own transaction, so each save sees the ids committed by the one
         * before it. If a save fails partway through the list, the days before it stay stored.
         */
        fun savePillDays(pillDays: ArrayList<PillDay>) {
            for (pillDay in pillDays) {
                savePillDay(pillDay)
            }
        }

        fun savePillDay(pillDay: PillDay) {
            val pillDayDB = PillDayDB.getPillDayDB(pillDay)
            val realm = Realm.getDefaultInstance()

            if (pillDayDB.id == PillDayDB.NO_ID) {
                // Ids come from the current maximum: with max 7, the new day gets 8, and an empty
                // table (max null) gives 1.
                val maxId = realm.where(PillDayDB::class.java).max(PillDayDB.PRIMARY_KEY_FIELD)
                pillDayDB.id = if (maxId != null) maxId.toInt() + 1 else 1
            }

            realm.beginTransaction()
            // Inserts the row, or overwrites the existing row with the same primary key, so
            // re-saving an edited PillDay updates it in place.
            realm.copyToRealmOrUpdate(pillDayDB)
            realm.commitTransaction()

            realm.close()
        }

        fun getPillDayById(pillDayId: Int): PillDay {
            val realm = Realm.getDefaultInstance()
            return try {
                val result = realm.where(PillDayDB::class.java).equalTo(PillDayDB.PRIMARY_KEY_FIELD, pillDayId).findFirst()

                if (result != null) {
                    // Detaching the copy lets it outlive the realm.close in finally.
                    val pillDayDB = realm.copyFromRealm(result)
                    if (pillDayDB != null) {
                        PillDayDB.getPillDay(pillDayDB)
                    } else {
                        PillDayDB.getPillDay(PillDayDB())
                    }
                } else {
                    // When no row exists, the result is a blank day with id NO_ID, pillTaken false
                    // and the ic_pill icon; that id is the only sign of a miss.
                    PillDayDB.getPillDay(PillDayDB())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                PillDayDB.getPillDay(PillDayDB())
            } finally {
                realm.close()
            }
        }

        /**
         * Only the day-of-month, month and year of the Calendar are compared, and its time is
         * ignored. If several rows share that date, one of them is returned.
         */
        fun getPillDayByDay(calendar: Calendar): PillDay {
            val realm = Realm.getDefaultInstance()
            return try {
                val result = realm.where(PillDayDB::class.java)
                    .equalTo(PillDayDB.PILL_DAY_DAY_FIELD, calendar.get(Calendar.DAY_OF_MONTH))
                    .equalTo(PillDayDB.PILL_DAY_MONTH_FIELD, calendar.get(Calendar.MONTH))
                    .equalTo(PillDayDB.PILL_DAY_YEAR_FIELD, calendar.get(Calendar.YEAR)).findFirst()

                if (result != null) {
                    val pillDayDB = realm.copyFromRealm(result)
                    if (pillDayDB != null) {
                        PillDayDB.getPillDay(pillDayDB)
                    } else {
                        PillDayDB.getPillDay(PillDayDB())
                    }
                } else {
                    PillDayDB.getPillDay(PillDayDB())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                PillDayDB.getPillDay(PillDayDB())
            } finally {
                realm.close()
            }
        }

        fun getPillDayAllData(): List<PillDay> {
            val realm = Realm.getDefaultInstance()
            return try {
                // Ids are assigned in increasing order, so sorting descending puts the most
                // recently inserted days first.
                val result = realm.where(PillDayDB::class.java).findAll().sort(PillDayDB.PRIMARY_KEY_FIELD, Sort.DESCENDING)
                val array = realm.copyFromRealm(result).toList()
                val list = mutableListOf<PillDay>()
                for (item in array) {
                    list.add(PillDayDB.getPillDay(item))
                }

                list
            } catch (e: Exception) {
                // Unlike the other reads, errors here are dropped without a stack trace.
                mutableListOf()
            } finally {
                realm.close()
            }
        }

        /**
         * The day with the largest id, meaning the last inserted, which need not be the latest
         * calendar date.
         */
        fun getLastPillDay(): PillDay? {
            val realm = Realm.getDefaultInstance()
            return try {
                val result = realm.where(PillDayDB::class.java)
                    .findAll()
                    .sort(PillDayDB.PRIMARY_KEY_FIELD, Sort.DESCENDING)
                    .first()

                val pillDayDB = realm.copyFromRealm(result)

                PillDayDB.getPillDay(pillDayDB)
            } catch (e: Exception) {
                null
            } finally {
                realm.close()
            }
        }

        /**
         * Days of the given month of the given year. month is the zero-based Calendar value.
         */
        fun getMonthPillDaysData(month: Int, year: Int): List<PillDay> {
            val realm = Realm.getDefaultInstance()
            return try {
                val result = realm.where(PillDayDB::class.java)
                    .equalTo(PillDayDB.PILL_DAY_MONTH_FIELD, month)
                    .equalTo(PillDayDB.PILL_DAY_YEAR_FIELD, year)
                    .findAll()

                if (result != null) {
                    val pillDayDBList = realm.copyFromRealm(result)
                    if (pillDayDBList != null) {
                        val list = mutableListOf<PillDay>()
                        for (item in pillDayDBList) {
                            list.add(PillDayDB.getPillDay(item))
                        }
                        // Returning from inside try still runs finally, so the realm is closed
                        // either way.
                        return list
                    } else {
                        mutableListOf()
                    }
                } else {
                    mutableListOf()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mutableListOf()
            } finally {
                realm.close()
            }
        }

        fun clearData() {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // deleteAll empties every model class in the default Realm, not just PillDayDB.
            realm.deleteAll()
            realm.commitTransaction()

            realm.close()
        }

        fun getPillDaysWithNote(): List<PillDay> {
            val realm = Realm.getDefaultInstance()
            return try {
                val result = realm.where(PillDayDB::class.java)
                    .isNotNull(PillDayDB.PILL_DAY_NOTE_FIELD)
                    .isNotEmpty(PillDayDB.PILL_DAY_NOTE_FIELD)
                    .findAll()

                if (result != null) {
                    val pillDayDBList = realm.copyFromRealm(result)
                    if (pillDayDBList != null) {
                        val list = mutableListOf<PillDay>()
                        for (item in pillDayDBList) {
                            list.add(PillDayDB.getPillDay(item))
                        }
                        return list
                    } else {
                        mutableListOf()
                    }
                } else {
                    mutableListOf()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mutableListOf()
            } finally {
                realm.close()
            }
        }

        fun deletePillDayNote(pillDay: PillDay) {
            // This mutates the caller's PillDay, and the empty note makes getPillDay fall back to
            // the icon without a note. A day still at NO_ID would be inserted as a new row.
            pillDay.note = ""
            savePillDay(pillDay)
        }
    }
}
