// Stand-in for FilePicker's SortingTypes (FilePicker is not served by any registry).
package droidninja.filepicker.models.sort;

public enum SortingTypes {
    name
}
