// Stands in for Forge's ServerStartingEvent so the mod runs here.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
