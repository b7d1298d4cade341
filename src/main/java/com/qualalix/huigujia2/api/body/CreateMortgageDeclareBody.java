/*
 * Request body pairing a declaration number with a list of material file entries, both fixed at
 * construction and exposed through no accessors.
 */
package com.qualalix.huigujia2.api.body;

import java.util.List;

public class CreateMortgageDeclareBody {
    private String declare_no;
    private List<String> material_files;

    public CreateMortgageDeclareBody(String declare_no, List<String> material_files) {
        this.declare_no = declare_no;
        this.material_files = material_files;
    }
}
