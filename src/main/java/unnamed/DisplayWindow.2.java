package unnamed;
import java.nio.ByteBuffer;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

/**
 * Listener that reports the current OpenGL context to a MetricsReporter when attached. The context
 * supplies the version, the vendor, the extension support flags and several implementation limits.
 */
public class DisplayWindow implements EntityListener
{

	private String driverInfo;

	@Override
	public final void onAttach(MetricsReporter reporter) {
		reporter.putSystemData(ReportKeys.keys[965], GL11.glGetString(GL11.GL_VERSION));
		reporter.putSystemData(ReportKeys.keys[966], GL11.glGetString(GL11.GL_VENDOR));
		reporter.putSystemData(ReportKeys.keys[967], StringTable.stringTable[256]);
		reporter.putSystemData(ReportKeys.keys[968], driverInfo);
		// Each flag only says whether the current context advertises that extension. A context
		// created with a different version or profile can report different values.
		ContextCapabilities caps = GLContext.getCapabilities();
		
		reporter.putSystemData(ReportKeys.keys[969], Boolean.valueOf(caps.GL_ARB_arrays_of_arrays));
		reporter.putSystemData(ReportKeys.keys[970], Boolean.valueOf(caps.GL_ARB_base_instance));
		reporter.putSystemData(ReportKeys.keys[971], Boolean.valueOf(caps.GL_ARB_blend_func_extended));
		reporter.putSystemData(ReportKeys.keys[972], Boolean.valueOf(caps.GL_ARB_clear_buffer_object));
		reporter.putSystemData(ReportKeys.keys[973], Boolean.valueOf(caps.GL_ARB_color_buffer_float));
		reporter.putSystemData(ReportKeys.keys[974], Boolean.valueOf(caps.GL_ARB_compatibility));
		reporter.putSystemData(ReportKeys.keys[975], Boolean.valueOf(caps.GL_ARB_compressed_texture_pixel_storage));
		reporter.putSystemData(ReportKeys.keys[976], Boolean.valueOf(caps.GL_ARB_compute_shader));
		reporter.putSystemData(ReportKeys.keys[977], Boolean.valueOf(caps.GL_ARB_copy_buffer));
		reporter.putSystemData(ReportKeys.keys[978], Boolean.valueOf(caps.GL_ARB_copy_image));
		reporter.putSystemData(ReportKeys.keys[979], Boolean.valueOf(caps.GL_ARB_depth_buffer_float));
		reporter.putSystemData(ReportKeys.keys[976], Boolean.valueOf(caps.GL_ARB_compute_shader));
		reporter.putSystemData(ReportKeys.keys[977], Boolean.valueOf(caps.GL_ARB_copy_buffer));
		reporter.putSystemData(ReportKeys.keys[978], Boolean.valueOf(caps.GL_ARB_copy_image));
		reporter.putSystemData(ReportKeys.keys[979], Boolean.valueOf(caps.GL_ARB_depth_buffer_float));
		reporter.putSystemData(ReportKeys.keys[980], Boolean.valueOf(caps.GL_ARB_depth_clamp));
		reporter.putSystemData(ReportKeys.keys[981], Boolean.valueOf(caps.GL_ARB_depth_texture));
		reporter.putSystemData(ReportKeys.keys[982], Boolean.valueOf(caps.GL_ARB_draw_buffers));
		reporter.putSystemData(ReportKeys.keys[983], Boolean.valueOf(caps.GL_ARB_draw_buffers_blend));
		reporter.putSystemData(ReportKeys.keys[984], Boolean.valueOf(caps.GL_ARB_draw_elements_base_vertex));
		reporter.putSystemData(ReportKeys.keys[985], Boolean.valueOf(caps.GL_ARB_draw_indirect));
		reporter.putSystemData(ReportKeys.keys[986], Boolean.valueOf(caps.GL_ARB_draw_instanced));
		reporter.putSystemData(ReportKeys.keys[987], Boolean.valueOf(caps.GL_ARB_explicit_attrib_location));
		reporter.putSystemData(ReportKeys.keys[988], Boolean.valueOf(caps.GL_ARB_explicit_uniform_location));
		reporter.putSystemData(ReportKeys.keys[989], Boolean.valueOf(caps.GL_ARB_fragment_layer_viewport));
		reporter.putSystemData(ReportKeys.keys[990], Boolean.valueOf(caps.GL_ARB_fragment_program));
		reporter.putSystemData(ReportKeys.keys[991], Boolean.valueOf(caps.GL_ARB_fragment_shader));
		reporter.putSystemData(ReportKeys.keys[992], Boolean.valueOf(caps.GL_ARB_fragment_program_shadow));
		reporter.putSystemData(ReportKeys.keys[993], Boolean.valueOf(caps.GL_ARB_framebuffer_object));
		reporter.putSystemData(ReportKeys.keys[994], Boolean.valueOf(caps.GL_ARB_framebuffer_sRGB));
		reporter.putSystemData(ReportKeys.keys[995], Boolean.valueOf(caps.GL_ARB_geometry_shader4));
		reporter.putSystemData(ReportKeys.keys[996], Boolean.valueOf(caps.GL_ARB_gpu_shader5));
		reporter.putSystemData(ReportKeys.keys[997], Boolean.valueOf(caps.GL_ARB_half_float_pixel));
		reporter.putSystemData(ReportKeys.keys[998], Boolean.valueOf(caps.GL_ARB_half_float_vertex));
		reporter.putSystemData(ReportKeys.keys[999], Boolean.valueOf(caps.GL_ARB_instanced_arrays));
		reporter.putSystemData(ReportKeys.keys[1000], Boolean.valueOf(caps.GL_ARB_map_buffer_alignment));
		reporter.putSystemData(ReportKeys.keys[1001], Boolean.valueOf(caps.GL_ARB_map_buffer_range));
		reporter.putSystemData(ReportKeys.keys[1002], Boolean.valueOf(caps.GL_ARB_multisample));
		reporter.putSystemData(ReportKeys.keys[1003], Boolean.valueOf(caps.GL_ARB_multitexture));
		reporter.putSystemData(ReportKeys.keys[1004], Boolean.valueOf(caps.GL_ARB_occlusion_query2));
		reporter.putSystemData(ReportKeys.keys[1005], Boolean.valueOf(caps.GL_ARB_pixel_buffer_object));
		reporter.putSystemData(ReportKeys.keys[1006], Boolean.valueOf(caps.GL_ARB_seamless_cube_map));
		reporter.putSystemData(ReportKeys.keys[1007], Boolean.valueOf(caps.GL_ARB_shader_objects));
		reporter.putSystemData(ReportKeys.keys[1008], Boolean.valueOf(caps.GL_ARB_shader_stencil_export));
		reporter.putSystemData(ReportKeys.keys[1009], Boolean.valueOf(caps.GL_ARB_shader_texture_lod));
		reporter.putSystemData(ReportKeys.keys[1010], Boolean.valueOf(caps.GL_ARB_shadow));
		reporter.putSystemData(ReportKeys.keys[1011], Boolean.valueOf(caps.GL_ARB_shadow_ambient));
		reporter.putSystemData(ReportKeys.keys[1012], Boolean.valueOf(caps.GL_ARB_stencil_texturing));
		reporter.putSystemData(ReportKeys.keys[1013], Boolean.valueOf(caps.GL_ARB_sync));
		reporter.putSystemData(ReportKeys.keys[1014], Boolean.valueOf(caps.GL_ARB_tessellation_shader));
		reporter.putSystemData(ReportKeys.keys[1015], Boolean.valueOf(caps.GL_ARB_texture_border_clamp));
		reporter.putSystemData(ReportKeys.keys[1016], Boolean.valueOf(caps.GL_ARB_texture_buffer_object));
		reporter.putSystemData(ReportKeys.keys[1017], Boolean.valueOf(caps.GL_ARB_texture_cube_map));
		reporter.putSystemData(ReportKeys.keys[1018], Boolean.valueOf(caps.GL_ARB_texture_cube_map_array));
		reporter.putSystemData(ReportKeys.keys[1019], Boolean.valueOf(caps.GL_ARB_texture_non_power_of_two));
		reporter.putSystemData(ReportKeys.keys[1020], Boolean.valueOf(caps.GL_ARB_uniform_buffer_object));
		reporter.putSystemData(ReportKeys.keys[1021], Boolean.valueOf(caps.GL_ARB_vertex_blend));
		reporter.putSystemData(ReportKeys.keys[1022], Boolean.valueOf(caps.GL_ARB_vertex_buffer_object));
		reporter.putSystemData(ReportKeys.keys[1023], Boolean.valueOf(caps.GL_ARB_vertex_program));
		reporter.putSystemData(MoreReportKeys.keys[0], Boolean.valueOf(caps.GL_ARB_vertex_shader));
		reporter.putSystemData(MoreReportKeys.keys[1], Boolean.valueOf(caps.GL_EXT_bindable_uniform));
		reporter.putSystemData(MoreReportKeys.keys[2], Boolean.valueOf(caps.GL_EXT_blend_equation_separate));
		reporter.putSystemData(MoreReportKeys.keys[3], Boolean.valueOf(caps.GL_EXT_blend_func_separate));
		reporter.putSystemData(MoreReportKeys.keys[4], Boolean.valueOf(caps.GL_EXT_blend_minmax));
		reporter.putSystemData(MoreReportKeys.keys[5], Boolean.valueOf(caps.GL_EXT_blend_subtract));
		reporter.putSystemData(MoreReportKeys.keys[6], Boolean.valueOf(caps.GL_EXT_draw_instanced));
		reporter.putSystemData(MoreReportKeys.keys[7], Boolean.valueOf(caps.GL_EXT_framebuffer_multisample));
		reporter.putSystemData(MoreReportKeys.keys[8], Boolean.valueOf(caps.GL_EXT_framebuffer_object));
		reporter.putSystemData(MoreReportKeys.keys[9], Boolean.valueOf(caps.GL_EXT_framebuffer_sRGB));
		reporter.putSystemData(MoreReportKeys.keys[10], Boolean.valueOf(caps.GL_EXT_geometry_shader4));
		reporter.putSystemData(MoreReportKeys.keys[11], Boolean.valueOf(caps.GL_EXT_gpu_program_parameters));
		reporter.putSystemData(MoreReportKeys.keys[12], Boolean.valueOf(caps.GL_EXT_gpu_shader4));
		reporter.putSystemData(MoreReportKeys.keys[13], Boolean.valueOf(caps.GL_EXT_multi_draw_arrays));
		reporter.putSystemData(MoreReportKeys.keys[14], Boolean.valueOf(caps.GL_EXT_packed_depth_stencil));
		reporter.putSystemData(MoreReportKeys.keys[15], Boolean.valueOf(caps.GL_EXT_paletted_texture));
		reporter.putSystemData(MoreReportKeys.keys[16], Boolean.valueOf(caps.GL_EXT_rescale_normal));
		reporter.putSystemData(MoreReportKeys.keys[17], Boolean.valueOf(caps.GL_EXT_separate_shader_objects));
		reporter.putSystemData(MoreReportKeys.keys[18], Boolean.valueOf(caps.GL_EXT_shader_image_load_store));
		reporter.putSystemData(MoreReportKeys.keys[19], Boolean.valueOf(caps.GL_EXT_shadow_funcs));
		reporter.putSystemData(MoreReportKeys.keys[20], Boolean.valueOf(caps.GL_EXT_shared_texture_palette));
		reporter.putSystemData(MoreReportKeys.keys[21], Boolean.valueOf(caps.GL_EXT_stencil_clear_tag));
		reporter.putSystemData(MoreReportKeys.keys[22], Boolean.valueOf(caps.GL_EXT_stencil_two_side));
		reporter.putSystemData(MoreReportKeys.keys[23], Boolean.valueOf(caps.GL_EXT_stencil_wrap));
		reporter.putSystemData(MoreReportKeys.keys[24], Boolean.valueOf(caps.GL_EXT_texture_3d));
		reporter.putSystemData(MoreReportKeys.keys[25], Boolean.valueOf(caps.GL_EXT_texture_array));
		reporter.putSystemData(MoreReportKeys.keys[26], Boolean.valueOf(caps.GL_EXT_texture_buffer_object));
		reporter.putSystemData(MoreReportKeys.keys[27], Boolean.valueOf(caps.GL_EXT_texture_filter_anisotropic));
		reporter.putSystemData(MoreReportKeys.keys[28], Boolean.valueOf(caps.GL_EXT_texture_integer));
		reporter.putSystemData(MoreReportKeys.keys[29], Boolean.valueOf(caps.GL_EXT_texture_lod_bias));
		reporter.putSystemData(MoreReportKeys.keys[30], Boolean.valueOf(caps.GL_EXT_texture_sRGB));
		reporter.putSystemData(MoreReportKeys.keys[31], Boolean.valueOf(caps.GL_EXT_vertex_shader));
		reporter.putSystemData(MoreReportKeys.keys[32], Boolean.valueOf(caps.GL_EXT_vertex_weighting));
		// each query below is followed by a glGetError call that discards any error it raised
		reporter.putSystemData(MoreReportKeys.keys[33], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_VERTEX_UNIFORM_COMPONENTS)));
		// If a limit is not known to the context, the query raises a GL error. That error stays
		// set until someone reads it. Clearing it here keeps it from being blamed on a later GL
		// call that checks the error flag.
		GL11.glGetError();
		reporter.putSystemData(MoreReportKeys.keys[34], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_FRAGMENT_UNIFORM_COMPONENTS)));
		GL11.glGetError();
		reporter.putSystemData(MoreReportKeys.keys[35], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_VERTEX_ATTRIBS)));
		GL11.glGetError();
		reporter.putSystemData(MoreReportKeys.keys[36], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS)));
		GL11.glGetError();
		reporter.putSystemData(MoreReportKeys.keys[37], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_TEXTURE_IMAGE_UNITS)));
		GL11.glGetError();
		reporter.putSystemData(MoreReportKeys.keys[37], Integer.valueOf(GL11.glGetInteger(GL30.GL_MAX_ARRAY_TEXTURE_LAYERS)));
		GL11.glGetError();
		// The key is read before the probe loop and used once the loop has produced a result.
		String quality_glInfo = MoreReportKeys.keys[38];

		// probe the largest square RGBA texture the driver accepts through the proxy target; -1 if none
		int maxtexsize = 16384;
		int supportedSize;
		while(true) {
			// After a size of 1 is rejected, the shift yields 0 and the loop ends. The reported
			// value is then -1, which never matches a real size.
			if(maxtexsize <= 0) {
				supportedSize = -1;
				break;
			}
			// The proxy target only asks whether the driver could hold a texture of this size, so
			// no storage is allocated and the data pointer can be null. The first attempt alone
			// would describe 16384 × 16384 × 4 bytes, about 1 GiB, so only a proxy query can
			// afford to try it.
			GL11.glTexImage2D(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_RGBA, maxtexsize, maxtexsize, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer)null);
			// The driver leaves the proxy width at 0 when it would reject the image, so any
			// nonzero width means this size is accepted.
			if(GL11.glGetTexLevelParameteri(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH) != 0) {
				supportedSize = maxtexsize;
				break;
			}
			// This halves the size on each rejection: 16384, 8192, 4096 and so on down to 1. That
			// makes at most 15 probes before the value reaches 0.
			maxtexsize >>= 1;
		}
		// This is either the largest power-of-two size the driver accepted or -1. It says nothing
		// about sizes between two powers of two.
		reporter.putSystemData(quality_glInfo, Integer.valueOf(supportedSize));
	}

}
