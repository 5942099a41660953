/*
 * Converts LessonVideoV1 objects to and from JSON through LoganSquare's JsonMapper, using
 * Jackson's streaming tokens. parse reads one object key by key: it moves onto each value, lets
 * parseField set the matching public field, and skips any unread nested value before the next key.
 * parseField handles the video fields itself, reads videoCover with the ImageV1 mapper and passes
 * other keys to the LessonBaseV1 mapper. serialize emits keys in a fixed, alphabetical order.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes LessonVideoV1, the base keys included. Keys not handled here go to the
 * LessonBaseV1 mapper when reading.
 */
public final class LessonVideoV1$$JsonObjectMapper extends JsonMapper<LessonVideoV1>
{
	private static final JsonMapper<LessonBaseV1> parentObjectMapper = LoganSquare.mapperFor(LessonBaseV1.class);
	private static final JsonMapper<ImageV1> IMAGE_V1_MAPPER = LoganSquare.mapperFor(ImageV1.class);

	@Override
	public LessonVideoV1 parse(JsonParser jsonParser) throws IOException
	{
		LessonVideoV1 instance = new LessonVideoV1();
		if (jsonParser.getCurrentToken() == null)
		{
			jsonParser.nextToken();
		}
		// JSON null or any other non-object value is skipped and the method returns null, not an
		// empty LessonVideoV1.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
		{
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT)
		{
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// After parseField returns, a nested value it did not consume is skipped to its
			// matching end, keeping the loop aligned on the next key; the tags and videoCover
			// branches already stop on their closing tokens.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LessonVideoV1 instance, String fieldName, JsonParser jsonParser) throws IOException
	{
		if ("_id".equals(fieldName))
		{
			instance._id = jsonParser.getValueAsString(null);
		}
		else if ("_type".equals(fieldName))
		{
			instance._type = jsonParser.getValueAsString(null);
		}
		else if ("copyright".equals(fieldName))
		{
			instance.copyright = jsonParser.getValueAsInt();
		}
		else if ("isThumb".equals(fieldName))
		{
			instance.isThumb = jsonParser.getValueAsInt();
		}
		else if ("isTop".equals(fieldName))
		{
			instance.isTop = jsonParser.getValueAsInt();
		}
		else if ("lessonId".equals(fieldName))
		{
			instance.lessonId = jsonParser.getValueAsString(null);
		}
		else if ("status".equals(fieldName))
		{
			instance.status = jsonParser.getValueAsInt();
		}
		else if ("tags".equals(fieldName))
		{
			// Only an array builds a new list; JSON null or a scalar sets tags to null, dropping
			// the default empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
			{
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY)
				{
					String item1;
					item1 = jsonParser.getValueAsString(null);
					collection1.add(item1);
				}
				instance.tags = collection1;
			}
			else
			{
				instance.tags = null;
			}
		}
		else if ("thumbCount".equals(fieldName))
		{
			instance.thumbCount = jsonParser.getValueAsInt();
		}
		else if ("time".equals(fieldName))
		{
			instance.time = jsonParser.getValueAsString(null);
		}
		else if ("typeString".equals(fieldName))
		{
			instance.typeString = jsonParser.getValueAsString(null);
		}
		else if ("videoCover".equals(fieldName))
		{
			instance.videoCover = IMAGE_V1_MAPPER.parse(jsonParser);
		}
		else if ("videoDesc".equals(fieldName))
		{
			// getValueAsString gives null for JSON null and the text form of numbers and booleans,
			// e.g. 12 becomes "12".
			instance.videoDesc = jsonParser.getValueAsString(null);
		}
		else if ("videoDuration".equals(fieldName))
		{
			instance.videoDuration = jsonParser.getValueAsInt();
		}
		else if ("videoId".equals(fieldName))
		{
			instance.videoId = jsonParser.getValueAsString(null);
		}
		else if ("videoPlayUrl".equals(fieldName))
		{
			instance.videoPlayUrl = jsonParser.getValueAsString(null);
		}
		else if ("videoTitle".equals(fieldName))
		{
			instance.videoTitle = jsonParser.getValueAsString(null);
		}
		else
		{
			// Unlisted keys reach the base mapper's parseField; if it ignores them too, the skip
			// in parse discards their values.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(LessonVideoV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
	{
		// false leaves the braces to the caller, so these keys can be written into an object
		// already open.
		if (writeStartAndEnd)
		{
			jsonGenerator.writeStartObject();
		}
		if (object._id != null)
		{
			jsonGenerator.writeStringField("_id", object._id);
		}
		if (object._type != null)
		{
			jsonGenerator.writeStringField("_type", object._type);
		}
		jsonGenerator.writeNumberField("copyright", object.copyright);
		jsonGenerator.writeNumberField("isThumb", object.isThumb);
		jsonGenerator.writeNumberField("isTop", object.isTop);
		if (object.lessonId != null)
		{
			jsonGenerator.writeStringField("lessonId", object.lessonId);
		}
		jsonGenerator.writeNumberField("status", object.status);
		List<String> lslist = object.tags;
		if (lslist != null)
		{
			jsonGenerator.writeFieldName("tags");
			jsonGenerator.writeStartArray();
			for (String lslistitem : lslist)
			{
				// Null list entries are left out, so a parsed ["a", null] serializes as ["a"].
				if (lslistitem != null)
				{
					jsonGenerator.writeString(lslistitem);
				}
			}
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeNumberField("thumbCount", object.thumbCount);
		if (object.time != null)
		{
			jsonGenerator.writeStringField("time", object.time);
		}
		if (object.typeString != null)
		{
			jsonGenerator.writeStringField("typeString", object.typeString);
		}
		if (object.videoCover != null)
		{
			jsonGenerator.writeFieldName("videoCover");
			// Passing true wraps the cover in its own braces as a nested object.
			IMAGE_V1_MAPPER.serialize(object.videoCover, jsonGenerator, true);
		}
		if (object.videoDesc != null)
		{
			jsonGenerator.writeStringField("videoDesc", object.videoDesc);
		}
		jsonGenerator.writeNumberField("videoDuration", object.videoDuration);
		if (object.videoId != null)
		{
			jsonGenerator.writeStringField("videoId", object.videoId);
		}
		if (object.videoPlayUrl != null)
		{
			jsonGenerator.writeStringField("videoPlayUrl", object.videoPlayUrl);
		}
		if (object.videoTitle != null)
		{
			jsonGenerator.writeStringField("videoTitle", object.videoTitle);
		}
		if (writeStartAndEnd)
		{
			jsonGenerator.writeEndObject();
		}
	}
}
