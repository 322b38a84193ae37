// Stand-in for the NGA ad SDK: the insert ad's callbacks.
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
