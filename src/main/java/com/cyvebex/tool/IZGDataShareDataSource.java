package com.cyvebex.tool;

/**
 * Names the data that ZGDataShareUtils shares between apps of the same channel: preference files
 * (with or without ".xml"), files under the files dir, and databases.
 */
public interface IZGDataShareDataSource {
    /**
     * An empty array means there is no data of that kind, as AppActivity returns for files.
     */
    String[] sharedPreferencesFileNames();

    String[] fileFileNames();

    String[] databaseFileNames();
}
