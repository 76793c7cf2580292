/*
 * Holds a gateway's id, names, logo and links as public fields; being Serializable lets it travel
 * in an Intent or Bundle.
 */
package com.ellaza.tooltxai.data.model;

import java.io.Serializable;

public class GatewayModel implements Serializable {
    public int id;
    public String name, display_name, logo, link_video, link_channel;

    public GatewayModel(int id, String name, String display_name, String logo, String link_video, String link_channel) {
        this.id = id;
        this.name = name;
        this.display_name = display_name;
        this.logo = logo;
        this.link_video = link_video;
        this.link_channel = link_channel;
    }

}
