package duke.tasks;

import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class LootTarget {
	private String itemName;
	private Instant dropTime;
	private int id;
	private WorldPoint location;
	private int itemValue;
	private int alchValue;
}
