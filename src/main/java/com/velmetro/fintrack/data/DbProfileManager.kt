/*
 * Keeps the app's list of database profiles, which one is active and which are open, as read-only
 * StateFlows backed by EncryptedPrefsHelper. init replaces the starting values with saved state,
 * and each change afterwards is written back through persistProfiles. Switching, decrypting,
 * creating, importing and closing run on the IO dispatcher while holding
 * AppDatabase.databaseMutex. Before another profile becomes active, encryptProfileIfSecure may
 * encrypt the outgoing database into a sibling ".xpt" file and delete the plaintext, and
 * decryptAndSwitchProfile reverses that. The "default" profile is put back on load if missing, and
 * again whenever closing would leave the list empty.
 */
package com.velmetro.fintrack.data

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

object DbProfileManager {

    /**
     * Keys in EncryptedPrefsHelper: one holds the whole profile list as a JSON array, the other
     * holds the active profile id.
     */
    private const val PREF_PROFILES_KEY = "db_profiles_json"
    private const val PREF_ACTIVE_PROFILE_KEY = "active_db_profile_id"

    /**
     * ignoreUnknownKeys lets saved JSON carrying fields that DbProfile lacks still decode, instead
     * of making init fall back to the default list.
     */
    private val json = Json { 
        ignoreUnknownKeys = true 
        prettyPrint = false
    }

    /**
     * getProfileFile and closeAndSaveProfile locate this profile's database by its id, using the
     * fixed "expenses_database" path rather than reading fileName.
     */
    val defaultProfile = DbProfile(
        id = "default",
        name = "Default DB",
        fileName = "expenses_database",
        originalPath = null
    )

    /**
     * These starting values hold until init runs, so observers see only the default profile, open
     * and active, at first.
     */
    private val _profiles = MutableStateFlow<List<DbProfile>>(listOf(defaultProfile))
    val profiles: StateFlow<List<DbProfile>> = _profiles.asStateFlow()

    /**
     * Ids of profiles counted as open; closeAndSaveProfile never leaves this set empty and falls
     * back to "default".
     */
    private val _openProfiles = MutableStateFlow<Set<String>>(setOf("default"))
    val openProfiles: StateFlow<Set<String>> = _openProfiles.asStateFlow()

    private val _activeProfileId = MutableStateFlow("default")
    val activeProfileId: StateFlow<String> = _activeProfileId.asStateFlow()

    /**
     * Both a blank value and JSON that fails to parse give the single-default list; the parse
     * error is logged, not thrown.
     */
    fun init(context: Context) {
        val savedActiveId = EncryptedPrefsHelper.getString(PREF_ACTIVE_PROFILE_KEY, "default") ?: "default"
        
        val savedProfilesJson = EncryptedPrefsHelper.getString(PREF_PROFILES_KEY, null)
        val loadedProfiles = if (savedProfilesJson.isNullOrBlank()) {
            listOf(defaultProfile)
        } else {
            try {
                json.decodeFromString<List<DbProfile>>(savedProfilesJson)
            } catch (e: Exception) {
                Log.e("DbProfileManager", "Error parsing saved profiles", e)
                listOf(defaultProfile)
            }
        }

        // Prepending keeps "default" first; a saved list such as [profile_12345] becomes [default,
        // profile_12345].
        val finalProfiles = if (loadedProfiles.none { it.id == "default" }) {
            listOf(defaultProfile) + loadedProfiles
        } else {
            loadedProfiles
        }

        _profiles.value = finalProfiles
        // A saved active id that is no longer in the list, e.g. "profile_999" after that profile
        // was removed, falls back to "default".
        _activeProfileId.value = if (finalProfiles.any { it.id == savedActiveId }) {
            savedActiveId
        } else {
            "default"
        }
        // On start only the active profile and the default profile are open
        _openProfiles.value = setOf(_activeProfileId.value, "default")
    }

    /**
     * If the active id somehow has no matching profile, callers get defaultProfile rather than
     * null.
     */
    fun getActiveProfile(): DbProfile {
        val activeId = _activeProfileId.value
        return _profiles.value.find { it.id == activeId } ?: defaultProfile
    }

    fun getProfileFile(context: Context, profile: DbProfile): File {
        return if (profile.id == "default") {
            context.getDatabasePath("expenses_database")
        } else {
            context.getDatabasePath(profile.fileName)
        }
    }

    /**
     * True when the stored flag says so or when "<database path>.xpt" exists on disk, so a
     * leftover encrypted file counts even if the flag is false.
     */
    fun isProfileEncrypted(context: Context, profile: DbProfile): Boolean {
        val dbFile = getProfileFile(context, profile)
        val xptFile = File(dbFile.path + ".xpt")
        return profile.isEncrypted || xptFile.exists()
    }

    /**
     * Writes the list and the active id together; a failure is only logged, so the in-memory flows
     * keep the new state even when saving fails.
     */
    private fun persistProfiles() {
        try {
            EncryptedPrefsHelper.putString(PREF_PROFILES_KEY, json.encodeToString(_profiles.value))
            EncryptedPrefsHelper.putString(PREF_ACTIVE_PROFILE_KEY, _activeProfileId.value)
        } catch (e: Exception) {
            Log.e("DbProfileManager", "Failed to persist profiles", e)
        }
    }

    // Encrypts a profile's database at rest if secure mode is enabled and a master password is stored
    suspend fun encryptProfileIfSecure(context: Context, profile: DbProfile) {
        withContext(Dispatchers.IO) {
            // The default profile uses bare keys, others prefix their id, e.g.
            // "profile_12345_secure_mode_enabled". The flag comes from plain SharedPreferences
            // "app_settings" while the password comes from EncryptedPrefsHelper.
            val securePrefKey = if (profile.id == "default") "secure_mode_enabled" else "${profile.id}_secure_mode_enabled"
            val masterPasswordPrefKey = if (profile.id == "default") "remote_master_password" else "${profile.id}_remote_master_password"
            
            val secureMode = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getBoolean(securePrefKey, false)
            val savedPassword = EncryptedPrefsHelper.getString(masterPasswordPrefKey, "") ?: ""
            
            // With secure mode off or no stored password, nothing happens at all, not even closing
            // the connection. This function does not take databaseMutex; the callers here invoke
            // it while already holding it, and that mutex is not reentrant.
            if (secureMode && savedPassword.isNotBlank()) {
                val dbFile = getProfileFile(context, profile)
                val encryptedFile = File(dbFile.path + ".xpt")
                
                // Close live connection
                AppDatabase.closeDatabase(profile.id)
                
                // A profile with no plaintext file, for instance one already encrypted, is left
                // unchanged.
                if (dbFile.exists()) {
                    // Encrypt current db.db into db.xpt
                    val passwordChars = savedPassword.toCharArray()
                    val result = EncryptionService.encryptFile(dbFile, encryptedFile, passwordChars)
                    // Zeroes the temporary char copy as soon as the encryption call returns.
                    passwordChars.fill('\u0000')
                    
                    // On failure the plaintext database, the stored password and the profile state
                    // all stay as they were.
                    if (result.isSuccess) {
                        // Delete plaintext files
                        dbFile.delete()
                        // Removes SQLite's shared-memory, write-ahead-log and rollback-journal
                        // sidecars, which can hold database pages beside the main file.
                        File(dbFile.path + "-shm").delete()
                        File(dbFile.path + "-wal").delete()
                        File(dbFile.path + "-journal").delete()
                        
                        // Clear the saved master password
                        EncryptedPrefsHelper.putString(masterPasswordPrefKey, "")
                        
                        // Update profile state
                        _profiles.value = _profiles.value.map { 
                            if (it.id == profile.id) it.copy(isEncrypted = true) else it 
                        }
                        // Once encrypted, the profile is no longer open; reopening it goes through
                        // decryptAndSwitchProfile with the password.
                        _openProfiles.value = _openProfiles.value - profile.id
                        persistProfiles()
                        Log.d("DbProfileManager", "Encrypted profile ${profile.name} at rest upon switch out.")
                    }
                }
            }
        }
    }

    // Decrypts an encrypted profile using the supplied password and makes it active
    suspend fun decryptAndSwitchProfile(context: Context, profileId: String, password: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            AppDatabase.databaseMutex.withLock {
                // An unknown id returns a failure before anything is touched; returning from
                // inside withLock still releases the mutex.
                val profile = _profiles.value.find { it.id == profileId } ?: return@withContext Result.failure(Exception("Profile not found"))
                val dbFile = getProfileFile(context, profile)
                val encryptedFile = File(dbFile.path + ".xpt")
                
                // Without an .xpt file no decryption happens, but the password is still stored and
                // the profile still becomes active.
                if (encryptedFile.exists()) {
                    // Close the profile's open connection
                    AppDatabase.closeDatabase(profile.id)
                    
                    // Decrypt to db.db
                    val passwordChars = password.toCharArray()
                    val result = EncryptionService.decryptFile(encryptedFile, dbFile, passwordChars)
                    passwordChars.fill('\u0000')
                    
                    if (result.isFailure) {
                        // Uses the service's error message when it has one; the .xpt file stays
                        // and no state changes.
                        return@withContext Result.failure(Exception(result.exceptionOrNull()?.message ?: "Incorrect Master Password"))
                    }
                    
                    // Successfully decrypted, delete the .xpt file and save the session password
                    encryptedFile.delete()
                }
                
                val masterPasswordPrefKey = if (profile.id == "default") "remote_master_password" else "${profile.id}_remote_master_password"
                // Storing the password is what lets encryptProfileIfSecure re-encrypt this profile
                // later; that function blanks it again after encrypting.
                EncryptedPrefsHelper.putString(masterPasswordPrefKey, password)

                // Mark as unlocked
                _profiles.value = _profiles.value.map { 
                    if (it.id == profile.id) it.copy(isEncrypted = false) else it 
                }
                
                // Encrypt the previously active profile
                val currentActive = getActiveProfile()
                if (currentActive.id != profile.id) {
                    encryptProfileIfSecure(context, currentActive)
                }

                // Set as active
                _activeProfileId.value = profile.id
                _openProfiles.value = _openProfiles.value + profile.id
                persistProfiles()
                Result.success(Unit)
            }
        }
    }

    /**
     * Does nothing if the target is already active or its id is unknown. The target is activated
     * as is, without decryption.
     */
    suspend fun switchProfile(context: Context, targetProfileId: String) {
        withContext(Dispatchers.IO) {
            AppDatabase.databaseMutex.withLock {
                val currentProfile = getActiveProfile()
                if (currentProfile.id == targetProfileId) return@withLock
                
                val targetProfile = _profiles.value.find { it.id == targetProfileId } ?: return@withLock
                
                // Encrypt @ rest if currently active
                encryptProfileIfSecure(context, currentProfile)
                
                Log.d("DbProfileManager", "Switching active database profile to ${targetProfile.name} (ID: ${targetProfile.id})")
                
                _activeProfileId.value = targetProfile.id
                _openProfiles.value = _openProfiles.value + targetProfile.id
                persistProfiles()
            }
        }
    }

    /**
     * Ids and file names come from the clock: at 12345 ms the id is "profile_12345" and the file
     * "fintrack_profile_profile_12345.db".
     */
    suspend fun createNewProfile(context: Context, dbName: String): DbProfile {
        return withContext(Dispatchers.IO) {
            AppDatabase.databaseMutex.withLock {
                val timestamp = System.currentTimeMillis()
                val uid = "profile_$timestamp"
                val fileName = "fintrack_profile_${uid}.db"
                
                val dbPath = context.getDatabasePath(fileName)
                // Makes sure the databases directory exists; this function itself creates no
                // database file.
                dbPath.parentFile?.mkdirs()
                
                // If a file with that name accidentally exists, wipe it to create a completely fresh database
                if (dbPath.exists()) {
                    dbPath.delete()
                }
                
                // originalPath is null, so closeAndSaveProfile exports this profile only when
                // given a destination Uri.
                val newProfile = DbProfile(uid, dbName, fileName, null)
                
                // ENCRYPT PREVIOUS ACTIVE PROFILE BEFORE SWITCHING OUT OF IT!
                val currentProfile = getActiveProfile()
                encryptProfileIfSecure(context, currentProfile)

                // The new profile is appended, added to the open set and made active, then
                // everything is persisted in one write.
                _profiles.value = _profiles.value + newProfile
                _openProfiles.value = _openProfiles.value + uid
                _activeProfileId.value = newProfile.id
                persistProfiles()
                
                newProfile
            }
        }
    }

    /**
     * Copies the source into the app's database directory under a fresh id, then registers and
     * activates it as createNewProfile does.
     */
    suspend fun importProfile(
        context: Context, 
        sourceFile: File, 
        originalUri: Uri?,
        displayName: String,
        isEncrypted: Boolean = false
    ): DbProfile {
        return withContext(Dispatchers.IO) {
            AppDatabase.databaseMutex.withLock {
                val timestamp = System.currentTimeMillis()
                val uid = "profile_$timestamp"
                val fileName = "fintrack_profile_${uid}.db"
                
                val dbPath = context.getDatabasePath(fileName)
                dbPath.parentFile?.mkdirs()
                
                // If sourceFile does not exist, copyFile returns without copying and the profile
                // is still registered.
                copyFile(sourceFile, dbPath)
                // The private copy, not the source file, is passed to
                // AppDatabase.sanitizeDatabaseForRoom before the profile is registered.
                AppDatabase.sanitizeDatabaseForRoom(dbPath)
                
                val newProfile = DbProfile(
                    id = uid,
                    name = displayName,
                    fileName = fileName,
                    originalPath = originalUri?.toString(),
                    isEncrypted = isEncrypted
                )

                // ENCRYPT PREVIOUS ACTIVE PROFILE BEFORE SWITCHING OUT OF IT!
                val currentProfile = getActiveProfile()
                encryptProfileIfSecure(context, currentProfile)

                _profiles.value = _profiles.value + newProfile
                _openProfiles.value = _openProfiles.value + uid
                _activeProfileId.value = newProfile.id
                persistProfiles()
                
                newProfile
            }
        }
    }

    /**
     * The export target is saveDestUri if given, otherwise originalPath if set, otherwise nothing
     * is written out.
     */
    suspend fun closeAndSaveProfile(context: Context, profileToClose: DbProfile, saveDestUri: Uri? = null) {
        withContext(Dispatchers.IO) {
            AppDatabase.databaseMutex.withLock {
                // Close database connection
                AppDatabase.closeDatabase(profileToClose.id)
                
                // Same path mapping as getProfileFile.
                val dbFile = if (profileToClose.id == "default") {
                    context.getDatabasePath("expenses_database")
                } else {
                    context.getDatabasePath(profileToClose.fileName)
                }
                
                // Stays false when no export is attempted, so a non-default profile without a
                // target loses its local file.
                var exportFailed = false
                if (saveDestUri != null) {
                    try {
                        // With no plaintext file (encrypted at rest) the destination is not opened, so
                        // it is not emptied.
                        val outputStream = if (dbFile.exists()) context.contentResolver.openOutputStream(saveDestUri) else null
                        // A null stream, either from a missing plaintext file or from the
                        // resolver, counts as a failed export and keeps the local copy.
                        exportFailed = outputStream == null
                        outputStream?.use { output ->
                            if (dbFile.exists()) {
                                FileInputStream(dbFile).use { input ->
                                    input.copyTo(output)
                                }
                            }
                        }
                        Log.d("DbProfileManager", "Saved profile ${profileToClose.name} to SAF Uri: $saveDestUri")
                    } catch (e: Exception) {
                        exportFailed = true
                        Log.e("DbProfileManager", "Failed to save to SAF Uri: $saveDestUri", e)
                    }
                } else if (!profileToClose.originalPath.isNullOrBlank()) {
                    // Try to save back to original SAF URI if set
                    try {
                        val uri = Uri.parse(profileToClose.originalPath)
                        val outputStream = if (dbFile.exists()) context.contentResolver.openOutputStream(uri) else null
                        exportFailed = outputStream == null
                        outputStream?.use { output ->
                            if (dbFile.exists()) {
                                FileInputStream(dbFile).use { input ->
                                    input.copyTo(output)
                                }
                            }
                        }
                        Log.d("DbProfileManager", "Saved profile ${profileToClose.name} to original path: ${profileToClose.originalPath}")
                    } catch (e: Exception) {
                        exportFailed = true
                        Log.e("DbProfileManager", "Failed to save to original path: ${profileToClose.originalPath}", e)
                    }
                }

                // If the closed profile was the only open one, the set becomes {"default"}.
                val remainingOpen = _openProfiles.value - profileToClose.id
                _openProfiles.value = if (remainingOpen.isEmpty()) setOf("default") else remainingOpen

                val remainingProfiles = _profiles.value.filter { it.id != profileToClose.id }
                // The profile leaves the list whatever the export outcome; only the file deletion
                // below depends on exportFailed.
                _profiles.value = if (remainingProfiles.isEmpty()) listOf(defaultProfile) else remainingProfiles

                // Remove the local copy of a closed non-default profile, unless its export failed
                if (profileToClose.id != "default" && dbFile.exists() && !exportFailed) {
                    dbFile.delete()
                }

                // The Kotlin set operations used here keep insertion order, so the earliest-added
                // open id wins; closing profile_12345 from {default, profile_12345} activates
                // "default".
                if (profileToClose.id == _activeProfileId.value) {
                    _activeProfileId.value = _openProfiles.value.firstOrNull() ?: "default"
                }
                persistProfiles()
            }
        }
    }

    /**
     * A missing source returns silently with dest untouched; an existing dest is overwritten,
     * since FileOutputStream truncates it.
     */
    private fun copyFile(src: File, dest: File) {
        if (!src.exists()) return
        dest.parentFile?.mkdirs()
        FileInputStream(src).use { input ->
            FileOutputStream(dest).use { output ->
                input.copyTo(output)
            }
        }
    }
}
